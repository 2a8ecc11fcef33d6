package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stands in for the partner server's catalogue endpoints (ProductService, BaseService, the paged
 * product list): v2/partner/get_prod_categories, get_all_category_filters, get_all_products,
 * get_product_details, get_custom_attributes, get_all_banners and get_all_promos. Products are the
 * seed's SKUs with their prices, stock, schemes, media and attributes.
 */
final class CatalogueApi {

    static final int PAGE_SIZE = 10;

    private CatalogueApi() {
    }

    static void register(Router router) {
        router.secured("v2/partner/get_prod_categories", CatalogueApi::categories);
        router.secured("v2/partner/get_all_category_filters", CatalogueApi::filters);
        router.secured("v2/partner/get_all_products", CatalogueApi::products);
        router.secured("v2/partner/get_product_details", CatalogueApi::productDetails);
        router.secured("v2/partner/get_custom_attributes", CatalogueApi::customAttributes);
        router.secured("v2/partner/get_all_banners", CatalogueApi::banners);
        router.secured("v2/partner/get_all_promos", CatalogueApi::promotions);
    }

    /** Answer List of CategoryResponse (active categories). */
    static Reply categories(Request request) {
        JsonArray out = new JsonArray();
        for (JsonElement e : request.store.list("categories")) {
            if (Json.integer(e.getAsJsonObject(), "active", 1) == 1) {
                out.add(e.deepCopy());
            }
        }
        return Reply.ok(Wire.shapeList(Wire.RESP + "category.CategoryResponse", out));
    }

    /** Body FilterRequest (cat_id); answer FilterResponse: the attributes of the category's products. */
    static Reply filters(Request request) {
        Store store = request.store;
        JsonObject body = request.as(Wire.REQ + "FilterRequest");
        int categoryId = Json.integer(body, "cat_id", 0);
        Set<Integer> categories = categoryTree(store, categoryId);
        Set<Integer> usedValues = new HashSet<>();
        for (JsonElement e : store.list("products")) {
            JsonObject sku = e.getAsJsonObject();
            if (categoryId == 0 || categories.contains(Json.integer(sku, "category_id", 0))) {
                for (JsonElement id : Json.array(sku, "attr_ids")) {
                    usedValues.add(id.getAsInt());
                }
            }
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : store.list("attributes")) {
            JsonObject attribute = e.getAsJsonObject();
            JsonArray values = new JsonArray();
            for (JsonElement v : Json.array(attribute, "values")) {
                JsonObject value = v.getAsJsonObject();
                if (usedValues.contains(Json.integer(value, "id", 0))) {
                    values.add(Json.obj("disp_name", Json.str(value, "disp_name"), "id", Json.integer(value, "id", 0),
                            "prod_attr_id", Json.integer(attribute, "id", 0), "name", Json.str(value, "name"),
                            "order_by_type", 0));
                }
            }
            if (values.size() > 0) {
                items.add(Json.obj("disp_name", Json.str(attribute, "disp_name"), "name", Json.str(attribute, "name"),
                        "attr_type", Json.integer(attribute, "attr_type", 1), "id", Json.integer(attribute, "id", 0),
                        "prd_id", 0, "attributes", values));
            }
        }
        JsonObject answer = Json.obj("total_data", items.size(), "data", items);
        return Reply.ok(Wire.shape(Wire.RESP + "filter.FilterResponse", answer));
    }

    /**
     * Body GetProductRequest (page_no, category_id incl. sub-categories, search_by, sort_by
     * disp_name/price/offer_price with sort_by_type asc/desc, filter_by groups of attribute value
     * ids: any id of a group, every group); answer ProductListResponse, 10 a page.
     */
    static Reply products(Request request) {
        Store store = request.store;
        JsonObject body = request.as(Wire.REQ + "GetProductRequest");
        int categoryId = Json.integer(body, "category_id", 0);
        Set<Integer> categories = categoryTree(store, categoryId);
        String search = Json.str(body, "search_by", "").trim().toLowerCase();
        List<Set<Integer>> groups = new ArrayList<>();
        for (JsonElement g : Json.array(body, "filter_by")) {
            Set<Integer> group = new HashSet<>();
            if (g.isJsonArray()) {
                for (JsonElement id : g.getAsJsonArray()) {
                    group.add(id.getAsInt());
                }
            }
            if (!group.isEmpty()) {
                groups.add(group);
            }
        }
        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement e : store.list("products")) {
            JsonObject sku = e.getAsJsonObject();
            if (Json.integer(sku, "active", 1) != 1) {
                continue;
            }
            if (categoryId != 0 && !categories.contains(Json.integer(sku, "category_id", 0))) {
                continue;
            }
            if (!search.isEmpty() && !(Json.str(sku, "disp_name", "") + " " + Json.str(sku, "sku_id", "") + " "
                    + Json.str(sku, "prd_desc", "")).toLowerCase().contains(search)) {
                continue;
            }
            Set<Integer> attrs = new HashSet<>();
            for (JsonElement id : Json.array(sku, "attr_ids")) {
                attrs.add(id.getAsInt());
            }
            boolean all = true;
            for (Set<Integer> group : groups) {
                Set<Integer> common = new HashSet<>(group);
                common.retainAll(attrs);
                all &= !common.isEmpty();
            }
            if (all) {
                matches.add(sku);
            }
        }
        String sortBy = Json.str(body, "sort_by", "");
        boolean desc = "desc".equalsIgnoreCase(Json.str(body, "sort_by_type", ""));
        Comparator<JsonObject> order;
        if ("price".equals(sortBy) || "offer_price".equals(sortBy)) {
            order = Comparator.comparingDouble(s -> Json.dbl(s, sortBy, 0));
        } else if ("disp_name".equals(sortBy)) {
            order = Comparator.comparing(s -> Json.str(s, "disp_name", "").toLowerCase());
        } else {
            order = Comparator.comparingInt(s -> Json.integer(s, "id", 0));
        }
        matches.sort(desc ? order.reversed() : order);
        JsonArray page = new JsonArray();
        for (JsonObject sku : page(matches, Json.integer(body, "page_no", 1))) {
            page.add(productJson(store, sku, false));
        }
        JsonObject answer = Json.obj("data", page, "total_records", matches.size());
        return Reply.ok(Wire.shape(Wire.RESP + "product.ProductListResponse", answer));
    }

    /** Body ProductDetailRequest (sku_id = the SKU's numeric id); answer ProductResponse with media, schemes, related SKUs and stock. */
    static Reply productDetails(Request request) {
        Store store = request.store;
        JsonObject body = request.as(Wire.REQ + "ProductDetailRequest");
        JsonObject sku = sku(store, Json.integer(body, "sku_id", 0));
        if (sku == null) {
            throw ApiError.notFound(store.message("product_not_found", "Product not found."));
        }
        return Reply.ok(Wire.shape(Wire.RESP + "product.ProductResponse", productJson(store, sku, true)));
    }

    /** Body GetCustomAttributeRequest (prod_id); answer List of SkuConfigAttrib. */
    static Reply customAttributes(Request request) {
        Store store = request.store;
        JsonObject body = request.as(Wire.REQ + "custom_attr.GetCustomAttributeRequest");
        int productId = Json.integer(body, "prod_id", 0);
        JsonArray out = new JsonArray();
        for (JsonObject attribute : store.where("custom_attributes", "product_id", productId)) {
            JsonObject copy = attribute.deepCopy();
            copy.remove("product_id");
            out.add(copy);
        }
        return Reply.ok(Wire.shapeList("app.skuconfig.SkuConfigAttrib", out));
    }

    /** Answer List of BannerResponse. */
    static Reply banners(Request request) {
        return Reply.ok(Wire.shapeList(Wire.RESP + "BannerResponse", request.store.list("banners").deepCopy()));
    }

    /** Body PageNumberRequest; answer PromotionResponse (promos running today, newest first, 10 a page). */
    static Reply promotions(Request request) {
        Store store = request.store;
        JsonObject body = request.as(Wire.REQ + "PageNumberRequest");
        String today = Store.today();
        List<JsonObject> running = new ArrayList<>();
        for (JsonElement e : store.list("promotions")) {
            JsonObject promo = e.getAsJsonObject();
            String start = Json.str(promo, "start_date", "");
            String end = Json.str(promo, "end_date", "");
            if ((start.isEmpty() || start.compareTo(today) <= 0) && (end.isEmpty() || end.compareTo(today) >= 0)) {
                running.add(promo);
            }
        }
        running.sort(Comparator.comparing((JsonObject p) -> Json.str(p, "date_created", "")).reversed());
        JsonArray page = new JsonArray();
        for (JsonObject promo : page(running, Json.integer(body, "page_no", 1))) {
            page.add(promo.deepCopy());
        }
        JsonObject answer = Json.obj("totalPromos", running.size(), "promos", page);
        return Reply.ok(Wire.shape(Wire.RESP + "PromotionResponse", answer));
    }

    // ---- helpers ------------------------------------------------------------------------------

    static JsonObject sku(Store store, int id) {
        return store.find("products", "id", id);
    }

    static <T> List<T> page(List<T> all, int pageNumber) {
        int from = Math.max(0, (Math.max(1, pageNumber) - 1) * PAGE_SIZE);
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    /** The product's picture: its first image (media type 1), not a video (type 2). */
    static String picture(JsonArray media) {
        for (JsonElement m : media) {
            if (Json.integer(m.getAsJsonObject(), "type", 1) == 1) {
                return Json.str(m.getAsJsonObject(), "path", "");
            }
        }
        return "";
    }

    /** The category and all categories below it. */
    static Set<Integer> categoryTree(Store store, int root) {
        Set<Integer> ids = new HashSet<>();
        ids.add(root);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (JsonElement e : store.list("categories")) {
                JsonObject c = e.getAsJsonObject();
                if (ids.contains(Json.integer(c, "sub_parent", -1)) && ids.add(Json.integer(c, "id", 0))) {
                    grew = true;
                }
            }
        }
        return ids;
    }

    static int stock(JsonObject sku) {
        return Json.integer(sku, "stock", 0);
    }

    /** ProductResponse JSON of a SKU; details add related SKUs and full scheme data. */
    static JsonObject productJson(Store store, JsonObject sku, boolean details) {
        JsonObject o = new JsonObject();
        for (String key : new String[] {"id", "sku_id", "sku_factory_id", "name", "disp_name", "prd_desc", "price",
            "offer_price", "gst_rate", "reward_points", "perf_value", "perf_value_unit", "perf_value_unit_name",
            "base_unit", "packing_size", "packaging_unit", "packaging_unit_type", "packaging_unit_price",
            "packing_unit_phy_base", "packing_unit_phy_value", "active", "is_custom", "ord_unit_name", "ord_qty_type",
            "odr_qty_min_value", "odr_qty_init_value", "odr_qty_max_value", "odr_qty_precision"}) {
            JsonElement value = sku.get(key);
            if (value != null) {
                o.add(key, value.deepCopy());
            }
        }
        int stock = stock(sku);
        o.addProperty("in_stock", stock > 0 ? 1 : 0);
        JsonArray media = Json.array(sku, "media");
        o.addProperty("imgs", picture(media));
        o.add("media", media.deepCopy());
        JsonObject category = store.find("categories", "id", Json.integer(sku, "category_id", 0));
        o.addProperty("category_name", category == null ? "" : Json.str(category, "disp_name", ""));
        JsonArray attributes = new JsonArray();
        for (JsonElement id : Json.array(sku, "attr_ids")) {
            for (JsonElement a : store.list("attributes")) {
                JsonObject attribute = a.getAsJsonObject();
                for (JsonElement v : Json.array(attribute, "values")) {
                    JsonObject value = v.getAsJsonObject();
                    if (Json.integer(value, "id", 0) == id.getAsInt()) {
                        attributes.add(Json.obj("attr_name_short", Json.str(attribute, "name"),
                                "attr_name", Json.str(attribute, "disp_name"),
                                "attr_value_short", Json.str(value, "name"),
                                "disp_name", Json.str(value, "disp_name")));
                    }
                }
            }
        }
        o.add("attributes", attributes);
        JsonArray schemes = new JsonArray();
        for (JsonElement id : Json.array(sku, "scheme_ids")) {
            JsonObject scheme = store.find("schemes", "sm_id", id.getAsInt());
            if (scheme != null) {
                schemes.add(scheme.deepCopy());
            }
        }
        o.addProperty("is_scheme_available", schemes.size() > 0);
        o.add("schemes", schemes);
        JsonArray stocks = new JsonArray();
        stocks.add(Json.obj("AVAIL_STOCK", stock, "sku_id", Json.str(sku, "sku_id", "")));
        o.add("stocks", stocks);
        JsonArray related = new JsonArray();
        if (details) {
            for (JsonElement id : Json.array(sku, "related_ids")) {
                JsonObject other = sku(store, id.getAsInt());
                if (other != null) {
                    JsonArray otherMedia = Json.array(other, "media");
                    related.add(Json.obj("id", Json.integer(other, "id", 0), "sku_id", Json.str(other, "sku_id"),
                            "name", Json.str(other, "disp_name"), "sku_factory_id", Json.str(other, "sku_factory_id"),
                            "imgs", picture(otherMedia),
                            "assoc_type", 1));
                }
            }
        }
        o.add("related_sku", related);
        return o;
    }
}

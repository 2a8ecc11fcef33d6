package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stands in for the partner server's order endpoints (ProductService, the paged order history):
 * v2/partner/place_order, find_ptnr_ord, find_ptnr_ord_by_id, get_ptnr_ord_comments,
 * update_ord_invoice and upload_invoice_image. Placing an order checks the SKUs and stock, takes
 * the stock, prices the lines (offer price, scheme discount), and books the earned points as
 * pending until the order is delivered.
 */
final class OrdersApi {

    static final int STATUS_PLACED = 1;
    /** The back office asks for the invoice again; the app offers the upload only then. */
    static final int STATUS_INVOICE_PENDING = 2;

    private OrdersApi() {
    }

    static void register(Router router) {
        router.secured("v2/partner/place_order", OrdersApi::placeOrder);
        router.secured("v2/partner/find_ptnr_ord", OrdersApi::orders);
        router.secured("v2/partner/find_ptnr_ord_by_id", OrdersApi::orderDetail);
        router.secured("v2/partner/get_ptnr_ord_comments", OrdersApi::comments);
        router.secured("v2/partner/update_ord_invoice", OrdersApi::updateInvoice);
        router.secured("v2/partner/upload_invoice_image", OrdersApi::uploadInvoiceImage);
    }

    /**
     * Body CreateOrderRequest. With order_details it is a product order (type 1); without, a
     * direct invoice upload (type 2) that needs invoice_no, invoice_amount and an invoice image.
     * Answer CreateOrderResponse (message, order_id).
     */
    static Reply placeOrder(Request request) {
        Store store = request.store;
        JsonObject body = request.as(Wire.REQ + "CreateOrderRequest");
        JsonObject partner = request.partner;
        JsonArray details = Json.array(body, "order_details");
        JsonArray images = Json.array(body, "invoice_imgs");
        String invoiceUrl = Json.str(body, "invoice_url", "");
        if (images.size() == 0 && !invoiceUrl.isEmpty()) {
            images.add(invoiceUrl);
        }
        JsonObject order = new JsonObject();
        int id = store.nextId("orders");
        double amount = 0;
        int points = 0;
        JsonArray lines = new JsonArray();
        if (details.size() > 0) {
            if (Json.integer(store.section("client_settings"), "product_inv_module", 0) != 1) {
                throw ApiError.invalid(store.message("module_off", "This feature is not enabled for your account."));
            }
            // check everything before taking any stock
            for (JsonElement e : details) {
                JsonObject line = e.getAsJsonObject();
                JsonObject sku = CatalogueApi.sku(store, Json.integer(line, "sku_id", 0));
                double qty = Json.dbl(line, "qty", 0);
                if (sku == null || Json.integer(sku, "active", 1) != 1) {
                    throw ApiError.invalid(store.message("product_not_found", "Product not found."));
                }
                if (qty <= 0 || qty < Json.dbl(sku, "odr_qty_min_value", 1) || qty > Json.dbl(sku, "odr_qty_max_value", 999)) {
                    throw ApiError.invalid(String.format(store.message("qty_invalid", "Please enter a valid quantity for %s."),
                            Json.str(sku, "disp_name", "")));
                }
                if (qty > CatalogueApi.stock(sku)) {
                    throw ApiError.invalid(String.format(store.message("out_of_stock", "%s is out of stock."),
                            Json.str(sku, "disp_name", "")));
                }
            }
            for (JsonElement e : details) {
                JsonObject line = e.getAsJsonObject();
                JsonObject sku = CatalogueApi.sku(store, Json.integer(line, "sku_id", 0));
                double qty = Json.dbl(line, "qty", 0);
                double unit = unitPrice(store, sku, qty);
                sku.addProperty("stock", CatalogueApi.stock(sku) - (int) Math.ceil(qty));
                amount += unit * qty;
                int linePoints = (int) Math.round(Json.integer(sku, "reward_points", 0) * qty * pointsFactor(store, sku));
                points += linePoints;
                lines.add(Json.obj("sku_id", Json.integer(sku, "id", 0), "qty", qty, "price", round(unit), "points", linePoints));
            }
            order.addProperty("type", 1);
        } else {
            if (Json.integer(store.section("client_settings"), "direct_inv_module", 0) != 1) {
                throw ApiError.invalid(store.message("module_off", "This feature is not enabled for your account."));
            }
            amount = Json.dbl(body, "invoice_amount", 0);
            if (amount <= 0) {
                throw ApiError.bad(store.message("invoice_amount", "Please enter the invoice amount."));
            }
            if (Json.blank(Json.str(body, "invoice_no"))) {
                throw ApiError.bad(store.message("invoice_no", "Please enter the invoice number."));
            }
            if (images.size() == 0) {
                throw ApiError.bad(store.message("invoice_image", "Please upload the invoice image."));
            }
            JsonObject type = store.find("partner_types", "id", Json.integer(partner, "ptnr_type_id", 0));
            points = (int) Math.floor(amount / 100.0 * (type == null ? 1.0 : Json.dbl(type, "trans_pt_ref", 1.0)));
            order.addProperty("type", 2);
        }
        order.addProperty("id", id);
        order.addProperty("ptnr_id", request.partnerId());
        order.addProperty("status", STATUS_PLACED);
        order.addProperty("status_name", statusName(store, STATUS_PLACED));
        order.addProperty("amount", round(amount));
        order.addProperty("earned_points", points);
        order.addProperty("invoice_no", Json.str(body, "invoice_no", ""));
        order.addProperty("invoice_date", Json.str(body, "invoice_date", Store.today()));
        order.addProperty("invoice_url", "");
        order.add("invoice_imgs", images);
        order.addProperty("date_created", Store.now());
        order.addProperty("last_updated", Store.now());
        order.add("lines", lines);
        store.list("orders").add(order);
        if (points > 0) {
            RewardsApi.addPoints(store, partner, points, false, 2, id, "Order ORD-" + id);
        }
        String message = String.format(store.message("order_placed", "Order ORD-%d placed successfully."), id);
        JsonObject answer = Json.obj("message", message, "order_id", id);
        return Reply.ok(Wire.shape(Wire.RESP + "CreateOrderResponse", answer), message).note("(order " + id + ")");
    }

    /** Body GenericFilterRequest / PartnerOrdersRequest; answer OrderDetailResponse, newest first, 10 a page. */
    static Reply orders(Request request) {
        Store store = request.store;
        JsonObject body = request.as(Wire.REQ + "GenericFilterRequest");
        int status = Json.integer(body, "filter_by_status", 0);
        String search = Json.str(body, "search_text", "").trim().toLowerCase();
        String from = Json.str(body, "start_date", "");
        String to = Json.str(body, "end_date", "");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject order : store.where("orders", "ptnr_id", request.partnerId())) {
            String created = Json.str(order, "date_created", "");
            if (status != 0 && Json.integer(order, "status", 0) != status) {
                continue;
            }
            if (!search.isEmpty() && !("ord-" + Json.integer(order, "id", 0) + " " + Json.str(order, "invoice_no", ""))
                    .toLowerCase().contains(search)) {
                continue;
            }
            if (!from.isEmpty() && created.compareTo(from) < 0) {
                continue;
            }
            if (!to.isEmpty() && created.substring(0, Math.min(10, created.length())).compareTo(to) > 0) {
                continue;
            }
            mine.add(order);
        }
        mine.sort(Comparator.comparing((JsonObject o) -> Json.str(o, "date_created", "")).reversed());
        JsonArray page = new JsonArray();
        for (JsonObject order : CatalogueApi.page(mine, Json.integer(body, "page_no", 1))) {
            page.add(orderItem(store, order, request.partner));
        }
        JsonObject answer = Json.obj("total_orders", mine.size(), "orders", page);
        return Reply.ok(Wire.shape(Wire.RESP + "order.OrderDetailResponse", answer));
    }

    /** Body GetOrderRequest (ord_id); answer OrderItemResponse (order, order_lines). */
    static Reply orderDetail(Request request) {
        Store store = request.store;
        JsonObject order = ownOrder(request);
        JsonArray lines = new JsonArray();
        for (JsonElement e : Json.array(order, "lines")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject sku = CatalogueApi.sku(store, Json.integer(line, "sku_id", 0));
            if (sku != null) {
                lines.add(orderSku(store, sku, line, order));
            }
        }
        JsonObject answer = Json.obj("order_lines", lines, "order", orderItem(store, order, request.partner));
        return Reply.ok(Wire.shape(Wire.RESP + "order.OrderItemResponse", answer));
    }

    /** Body GetOrderRequest (ord_id); answer List of CommentsResponse. */
    static Reply comments(Request request) {
        Store store = request.store;
        JsonObject order = ownOrder(request);
        JsonArray out = new JsonArray();
        for (JsonObject comment : store.where("order_comments", "ord_id", Json.integer(order, "id", 0))) {
            out.add(Json.obj("type", Json.integer(comment, "type", 0), "name", Json.str(comment, "name"),
                    "comment", Json.str(comment, "comment"), "create_date", Json.str(comment, "create_date")));
        }
        return Reply.ok(Wire.shapeList(Wire.RESP + "CommentsResponse", out));
    }

    /** Body UpdatePartnerOrderRequest (ord_id, invoice_no, invoice_imgs); answers a bare BaseResponse. */
    static Reply updateInvoice(Request request) {
        Store store = request.store;
        JsonObject body = request.as(Wire.REQ + "order.UpdatePartnerOrderRequest");
        JsonObject order = ownOrder(request, Json.integer(body, "ord_id", 0));
        if (Json.integer(order, "status", 0) != STATUS_INVOICE_PENDING) {
            throw ApiError.invalid(store.message("order_locked", "This order can no longer be changed."));
        }
        String invoiceNo = Json.str(body, "invoice_no");
        if (!Json.blank(invoiceNo)) {
            order.addProperty("invoice_no", invoiceNo.trim());
        }
        JsonArray images = Json.array(body, "invoice_imgs");
        if (images.size() > 0) {
            order.add("invoice_imgs", images.deepCopy());
        }
        // With its invoice the order goes back for review.
        order.addProperty("status", STATUS_PLACED);
        order.addProperty("status_name", statusName(store, STATUS_PLACED));
        order.addProperty("last_updated", Store.now());
        store.list("order_comments").add(Json.obj("ord_id", Json.integer(order, "id", 0), "type", 1,
                "name", Json.str(request.partner, "name"), "comment", "Invoice updated", "create_date", Store.now()));
        return Reply.bare(store.message("invoice_updated", "Invoice updated successfully."));
    }

    /** Multipart image; answers its URL (then sent in invoice_imgs). */
    static Reply uploadInvoiceImage(Request request) {
        Multipart.Part file = ProfileApi.requireFile(request);
        String url = FileHost.save(request.store, "invoice_" + request.partnerId(), file);
        return Reply.ok(url, request.store.message("upload_ok", "File uploaded."));
    }

    // ---- helpers ------------------------------------------------------------------------------

    private static JsonObject ownOrder(Request request) {
        JsonObject body = request.as(Wire.REQ + "order.GetOrderRequest");
        return ownOrder(request, Json.integer(body, "ord_id", 0));
    }

    private static JsonObject ownOrder(Request request, int orderId) {
        JsonObject order = request.store.find("orders", "id", orderId);
        if (order == null || Json.integer(order, "ptnr_id", 0) != request.partnerId()) {
            throw ApiError.notFound(request.store.message("order_not_found", "Order not found."));
        }
        return order;
    }

    static String statusName(Store store, int status) {
        return Json.str(store.section("order_status_names"), String.valueOf(status), "");
    }

    /** Offer price (or price), less the best quantity scheme discount that applies. */
    static double unitPrice(Store store, JsonObject sku, double qty) {
        double price = Json.dbl(sku, "offer_price", 0);
        if (price <= 0) {
            price = Json.dbl(sku, "price", 0);
        }
        double discount = 0;
        for (JsonElement id : Json.array(sku, "scheme_ids")) {
            JsonObject scheme = store.find("schemes", "sm_id", id.getAsInt());
            if (scheme != null && Json.integer(scheme, "scheme_type", 0) == 1 && running(scheme)
                    && qty >= Json.dbl(scheme, "min_val", 0)) {
                discount = Math.max(discount, Json.dbl(scheme, "output_discount_val", 0));
            }
        }
        return price * (100 - discount) / 100;
    }

    /** 2 when a running points scheme (scheme_type 2) covers the SKU's category, else 1. */
    static double pointsFactor(Store store, JsonObject sku) {
        for (JsonElement id : Json.array(sku, "scheme_ids")) {
            JsonObject scheme = store.find("schemes", "sm_id", id.getAsInt());
            if (scheme != null && Json.integer(scheme, "scheme_type", 0) == 2 && running(scheme)) {
                return 2;
            }
        }
        return 1;
    }

    static boolean running(JsonObject scheme) {
        String today = Store.today();
        String start = Json.str(scheme, "start_date", "");
        String end = Json.str(scheme, "end_date", "");
        return (start.isEmpty() || start.compareTo(today) <= 0) && (end.isEmpty() || end.compareTo(today) >= 0);
    }

    static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    static JsonObject orderItem(Store store, JsonObject order, JsonObject partner) {
        JsonObject o = new JsonObject();
        int status = Json.integer(order, "status", 0);
        // The invoice PDF, where the back office has made one (the invoice images are not it).
        String invoiceUrl = Json.str(order, "invoice_url", "");
        o.addProperty("id", Json.integer(order, "id", 0));
        o.addProperty("active", 1);
        o.addProperty("amount", Json.dbl(order, "amount", 0));
        o.addProperty("client_id", 1);
        o.addProperty("created_by_id", Json.integer(partner, "id", 0));
        o.addProperty("created_by_type", 1);
        o.addProperty("created_by_name", Json.str(partner, "name", ""));
        o.addProperty("dealer_id", 0);
        o.addProperty("earned_points", Json.integer(order, "earned_points", 0));
        o.addProperty("ref_earned_points", 0);
        o.addProperty("is_verified", status >= 2 && status <= 3 ? 1 : 0);
        o.addProperty("was_pt_credited", status == 3 ? 1 : 0);
        o.addProperty("ptnr_id", Json.integer(partner, "id", 0));
        o.addProperty("status", status);
        o.addProperty("status_name", Json.str(order, "status_name", statusName(store, status)));
        o.addProperty("type", Json.integer(order, "type", 1));
        o.addProperty("invoice_no", Json.str(order, "invoice_no", ""));
        o.addProperty("invoice_date", Json.str(order, "invoice_date", ""));
        o.addProperty("invoice_url", invoiceUrl);
        o.addProperty("date_created", Json.str(order, "date_created", ""));
        o.addProperty("last_updated", Json.str(order, "last_updated", ""));
        o.addProperty("kyc_doc_type", Json.integer(partner, "kyc_doc_type", 0));
        o.addProperty("kyc_status", Json.integer(partner, "kyc_status", 0));
        o.addProperty("kyc_doc", Json.str(partner, "kyc_doc_number", ""));
        for (String key : new String[] {"city", "geoloc", "state", "email", "zip", "address", "mobile", "profile_img", "name"}) {
            o.addProperty(key, Json.str(partner, key, ""));
        }
        o.addProperty("owner_name", Json.str(partner, "name", ""));
        o.addProperty("store_name", Json.str(partner, "name", ""));
        o.addProperty("last_login", Json.str(partner, "last_login", ""));
        return o;
    }

    static JsonObject orderSku(Store store, JsonObject sku, JsonObject line, JsonObject order) {
        JsonObject o = new JsonObject();
        JsonArray media = Json.array(sku, "media");
        o.addProperty("id", Json.integer(sku, "id", 0));
        o.addProperty("prd_id", Json.integer(sku, "prd_id", 0));
        o.addProperty("active", 1);
        o.addProperty("ord_line_active", 1);
        o.addProperty("in_stock", CatalogueApi.stock(sku) > 0 ? 1 : 0);
        o.addProperty("quantity", Json.dbl(line, "qty", 0));
        o.addProperty("best_price", Json.dbl(line, "price", 0));
        o.addProperty("price", Json.dbl(sku, "price", 0));
        o.addProperty("offer_price", Json.dbl(sku, "offer_price", 0));
        o.addProperty("earned_points", Json.integer(line, "points", 0));
        o.addProperty("reward_points", Json.integer(sku, "reward_points", 0));
        o.addProperty("gst_rate", Json.dbl(sku, "gst_rate", 0));
        o.addProperty("imgs", CatalogueApi.picture(media));
        o.addProperty("create_date", Json.str(order, "date_created", ""));
        o.addProperty("update_date", Json.str(order, "last_updated", ""));
        o.addProperty("meta_data", "");
        o.addProperty("packaging_unit", Json.integer(sku, "packaging_unit", 1));
        o.addProperty("packing_size", Json.integer(sku, "packing_size", 0));
        for (String key : new String[] {"base_unit", "perf_value_unit_name", "disp_name", "name", "prd_desc",
            "packing_unit_phy_base", "packing_unit_phy_value", "sku_factory_id", "sku_id", "hsn_code"}) {
            o.addProperty(key, Json.str(sku, key, ""));
        }
        o.addProperty("perf_value", Json.dbl(sku, "perf_value", 0));
        o.addProperty("perf_value_unit", Json.integer(sku, "perf_value_unit", 0));
        return o;
    }
}

package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for the partner server's reward endpoints (RewardService, BaseService, the paged
 * reward lists): v2/partner/fetch_dashboard_stats_v1, get_rwd_summary, fetch_rwd_transactions,
 * get_rwd_cat, rwd_cart_is_valid, redeemption_req, ptnr_rwd_ord and ptnr_rwd_ord_by_id. Points
 * live on the partner record (conf_points confirmed, pen_points pending, redeemed_points), every
 * change is a reward transaction, and a reward order takes points and catalogue stock.
 */
final class RewardsApi {

    private RewardsApi() {
    }

    static void register(Router router) {
        router.secured("v2/partner/fetch_dashboard_stats_v1", RewardsApi::dashboardStats);
        router.secured("v2/partner/get_rwd_summary", RewardsApi::summary);
        router.secured("v2/partner/fetch_rwd_transactions", RewardsApi::transactions);
        router.secured("v2/partner/get_rwd_cat", RewardsApi::catalogue);
        router.secured("v2/partner/rwd_cart_is_valid", RewardsApi::validateCart);
        router.secured("v2/partner/redeemption_req", RewardsApi::placeRewardOrder);
        router.secured("v2/partner/ptnr_rwd_ord", RewardsApi::rewardOrders);
        router.secured("v2/partner/ptnr_rwd_ord_by_id", RewardsApi::rewardOrderDetail);
    }

    // ---- points bookkeeping -------------------------------------------------------------------

    /** Books points for the partner: confirmed or pending, with a reward transaction. */
    static void addPoints(Store store, JsonObject partner, int points, boolean confirmed, int source, int sourceId,
                          String comment) {
        String key = confirmed ? "conf_points" : "pen_points";
        partner.addProperty(key, Json.integer(partner, key, 0) + points);
        JsonObject t = new JsonObject();
        t.addProperty("id", store.nextId("reward_transactions"));
        t.addProperty("ptnr_id", Json.integer(partner, "id", 0));
        t.addProperty("client_id", 1);
        t.addProperty("order_id", source == 2 ? sourceId : 0);
        t.addProperty("points", Math.abs(points)); // the sign is the type (1 credit, 2 debit)
        t.addProperty("points_type", 1);
        t.addProperty("source", source);
        t.addProperty("source_id", sourceId);
        t.addProperty("status", confirmed ? 1 : 0);
        t.addProperty("type", points >= 0 ? 1 : 2);
        t.addProperty("trans_id", String.format("RWD-%04d", Json.integer(t, "id", 0)));
        t.addProperty("redeemption_ref_no", "");
        t.addProperty("status_name", confirmed ? (points >= 0 ? "Confirmed" : "Redeemed") : "Pending");
        t.addProperty("comments", comment);
        t.addProperty("date_created", Store.now());
        t.addProperty("last_updated", Store.now());
        t.addProperty("active", 1);
        for (String k : new String[] {"picked_by_scheme", "picked_by_scheme_id", "picked_by_scheme_rule_id", "picked_by_scheme_date"}) {
            t.addProperty(k, "");
        }
        store.list("reward_transactions").add(t);
    }

    /** Signup bonus of the partner type: confirmed at once when allot_pt_imm is set, else pending. */
    static void creditSignupPoints(Store store, JsonObject partner, JsonObject type) {
        int points = (int) Math.round(Json.dbl(type, "signup_pt", 0));
        if (points > 0) {
            addPoints(store, partner, points, Json.dbl(type, "allot_pt_imm", 0) > 0, 1, 0, "Signup bonus");
        }
    }

    // ---- endpoints ----------------------------------------------------------------------------

    /** Answer HomeStatsResponse: wallet and points summary and counts. */
    static Reply dashboardStats(Request request) {
        Store store = request.store;
        JsonObject p = request.partner;
        int id = request.partnerId();
        JsonObject summary = Json.obj(
                "conf_cash", Json.dbl(p, "wallet_balance", 0),
                "conf_points", (double) Json.integer(p, "conf_points", 0),
                "pen_cash", pendingCash(store, id),
                "pen_points", (double) Json.integer(p, "pen_points", 0),
                "redeemed_cash", Json.dbl(p, "redeemed_cash", 0),
                "redeemed_points", (double) Json.integer(p, "redeemed_points", 0),
                "last_updated", Store.now());
        Map<String, Double> counts = new HashMap<>();
        counts.put("orders", (double) store.where("orders", "ptnr_id", id).size());
        counts.put("coupons", (double) store.where("redemptions", "ptnr_id", id).size());
        counts.put("reward_orders", (double) store.where("reward_orders", "ptnr_id", id).size());
        JsonArray overview = new JsonArray();
        for (JsonElement e : store.list("home_overview")) {
            JsonObject item = e.getAsJsonObject();
            String key = Json.str(item, "key", "");
            overview.add(Json.obj("header", Json.str(item, "header"), "key", key, "data", counts.getOrDefault(key, 0.0)));
        }
        JsonObject answer = Json.obj("summary", summary, "overview", overview);
        return Reply.ok(Wire.shape(Wire.RESP + "home_stats.HomeStatsResponse", answer));
    }

    private static double pendingCash(Store store, int partnerId) {
        double sum = 0;
        for (JsonObject r : store.where("redemptions", "ptnr_id", partnerId)) {
            if (Json.integer(r, "status", 0) == 1 && Json.integer(r, "cp_type", 0) == 2) {
                sum += Json.dbl(r, "amount", 0);
            }
        }
        return sum;
    }

    /** Answer RewardTransactionsResponse with the balance and the latest transactions. */
    static Reply summary(Request request) {
        return Reply.ok(Wire.shape(Wire.RESP + "reward.transaction.RewardTransactionsResponse",
                transactionsJson(request, new JsonObject())));
    }

    /** Body RewardTransactionsRequest (page_no, start_date, end_date); answer RewardTransactionsResponse. */
    static Reply transactions(Request request) {
        JsonObject body = request.as(Wire.REQ + "reward.transactions.RewardTransactionsRequest");
        return Reply.ok(Wire.shape(Wire.RESP + "reward.transaction.RewardTransactionsResponse",
                transactionsJson(request, body)));
    }

    private static JsonObject transactionsJson(Request request, JsonObject body) {
        Store store = request.store;
        String from = Json.str(body, "start_date", "");
        String to = Json.str(body, "end_date", "");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject t : store.where("reward_transactions", "ptnr_id", request.partnerId())) {
            String date = Json.str(t, "date_created", "");
            if ((from.isEmpty() || date.compareTo(from) >= 0)
                    && (to.isEmpty() || date.substring(0, Math.min(10, date.length())).compareTo(to) <= 0)) {
                mine.add(t);
            }
        }
        mine.sort(Comparator.comparing((JsonObject t) -> Json.str(t, "date_created", "")).reversed()
                .thenComparing(Comparator.comparingInt((JsonObject t) -> Json.integer(t, "id", 0)).reversed()));
        JsonArray page = new JsonArray();
        for (JsonObject t : CatalogueApi.page(mine, Json.integer(body, "page_no", 1))) {
            page.add(t.deepCopy());
        }
        JsonObject sum = Json.obj("conf_points", Json.integer(request.partner, "conf_points", 0),
                "pen_points", Json.integer(request.partner, "pen_points", 0), "last_updated", Store.now());
        return Json.obj("sum", sum, "transactions", page);
    }

    /** Body PageNumberRequest; answer RewardCatalogueResponse (items available today, 10 a page). */
    static Reply catalogue(Request request) {
        Store store = request.store;
        JsonObject body = request.as(Wire.REQ + "PageNumberRequest");
        if (Json.integer(store.section("client_settings"), "reward_catalogue_module", 0) != 1) {
            throw ApiError.invalid(store.message("module_off", "This feature is not enabled for your account."));
        }
        List<JsonObject> items = new ArrayList<>();
        String today = Store.today();
        for (JsonElement e : store.list("reward_catalogue")) {
            JsonObject item = e.getAsJsonObject();
            String from = Json.str(item, "avail_from_dt", "");
            String till = Json.str(item, "avail_till_dt", "");
            if ((from.isEmpty() || from.compareTo(today) <= 0) && (till.isEmpty() || till.compareTo(today) >= 0)) {
                items.add(item);
            }
        }
        JsonArray page = new JsonArray();
        for (JsonObject item : CatalogueApi.page(items, Json.integer(body, "page_no", 1))) {
            JsonObject copy = item.deepCopy();
            copy.addProperty("sku_availability_status", Json.integer(item, "avail_units", 0) > 0 ? "In stock" : "Out of stock");
            page.add(copy);
        }
        JsonObject answer = Json.obj("total_records", items.size(), "data", page);
        return Reply.ok(Wire.shape(Wire.RESP + "reward.catalogue.RewardCatalogueResponse", answer));
    }

    /** Body CreatePartnerOrderRequest; answer RewardOrderValidationResponse. */
    static Reply validateCart(Request request) {
        JsonObject body = request.as(Wire.REQ + "reward.catalogue.CreatePartnerOrderRequest");
        JsonObject result = validate(request.store, request.partner, body);
        String message = Json.bool(result, "is_invalid", false) ? Json.str(result, "message_text", "") : "Valid";
        result.remove("message_text");
        return Reply.ok(Wire.shape(Wire.RESP + "reward.validation.RewardOrderValidationResponse", result), message);
    }

    /** Body CreatePartnerOrderRequest; places the reward order when the cart is valid. */
    static Reply placeRewardOrder(Request request) {
        Store store = request.store;
        JsonObject body = request.as(Wire.REQ + "reward.catalogue.CreatePartnerOrderRequest");
        JsonObject partner = request.partner;
        JsonObject result = validate(store, partner, body);
        if (Json.bool(result, "is_invalid", false)) {
            // an order it does not place is refused, with the reason the app shows
            throw ApiError.invalid(Json.str(result, "message_text", ""));
        }
        result.remove("message_text");
        // a cash voucher (type 3) is paid to the bank account or UPI id chosen in payment_details
        int type = Json.integer(body, "type", 1);
        JsonObject payment = Json.object(body, "payment_details");
        JsonObject account = type != 3 ? null : PaymentsApi.chosenAccount(store, partner,
                Json.integer(payment, "bank_detail_id", 0), Json.integer(payment, "upi_detail_id", 0));
        if (type == 3 && account == null) {
            throw ApiError.bad(store.message("account_required", "Please select a bank account or UPI id."));
        }
        double cash = 0;
        int totalPoints = 0;
        JsonArray lines = new JsonArray();
        String names = "";
        for (JsonElement e : Json.array(body, "order_details")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject item = request.store.find("reward_catalogue", "id", Json.integer(line, "sku_id", 0));
            int qty = (int) Json.dbl(line, "qty", 0);
            item.addProperty("avail_units", Json.integer(item, "avail_units", 0) - qty);
            int points = Json.integer(item, "points", 0) * qty;
            totalPoints += points;
            cash += Json.dbl(item, "cash_value", 0) * qty;
            lines.add(Json.obj("catalogue_id", Json.integer(item, "id", 0), "qty", qty, "points", points));
            names += (names.isEmpty() ? "" : ", ") + Json.str(item, "name", "");
        }
        int id = store.nextId("reward_orders");
        String orderNo = "RWO-" + id;
        JsonObject order = Json.obj("id", id, "ptnr_id", request.partnerId(), "order_id", orderNo, "name", names,
                "amount", account == null ? 0.0 : cash, "reward_points", totalPoints, "status", 1, "status_name", "Placed",
                "type", type, "redeemption_type", 1, "comment", account == null ? "" : "Paid to " + PaymentsApi.label(account),
                "date_created", Store.now(), "last_updated", Store.now(), "lines", lines);
        store.list("reward_orders").add(order);
        partner.addProperty("redeemed_points", Json.integer(partner, "redeemed_points", 0) + totalPoints);
        addPoints(store, partner, -totalPoints, true, 3, id, "Reward order " + orderNo);
        String message = String.format(store.message("reward_order_ok", "Reward order %s placed successfully."), orderNo);
        if (account != null) {
            partner.addProperty("redeemed_cash", Json.dbl(partner, "redeemed_cash", 0) + cash);
            message += " " + String.format(Locale.ROOT, store.message("withdraw_ok", "Rs %.2f will be transferred to %s."),
                    cash, PaymentsApi.label(account));
        }
        return Reply.ok(Wire.shape(Wire.RESP + "reward.validation.RewardOrderValidationResponse", result), message)
                .note("(reward order " + id + ")");
    }

    private static JsonObject validate(Store store, JsonObject partner, JsonObject body) {
        JsonArray data = new JsonArray();
        boolean invalid = false;
        String level = "";
        String message = "";
        int total = 0;
        JsonArray lines = Json.array(body, "order_details");
        if (lines.size() == 0) {
            invalid = true;
            level = "order";
            message = store.message("cart_empty", "Your cart is empty.");
        }
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            int id = Json.integer(line, "sku_id", 0);
            int qty = (int) Json.dbl(line, "qty", 0);
            JsonObject item = store.find("reward_catalogue", "id", id);
            String error = "";
            if (item == null) {
                error = store.message("reward_item_missing", "This item is no longer available.");
            } else if (Json.integer(item, "avail_units", 0) < qty) {
                error = String.format(store.message("reward_item_stock", "Only %d left in stock."),
                        Math.max(0, Json.integer(item, "avail_units", 0)));
            } else if (qty < Json.integer(item, "min_qty_per_ord", 1) || qty > Json.integer(item, "max_qty_per_ord", 1)) {
                error = String.format(store.message("reward_item_qty", "Quantity must be between %d and %d."),
                        Json.integer(item, "min_qty_per_ord", 1), Json.integer(item, "max_qty_per_ord", 1));
            } else {
                total += Json.integer(item, "points", 0) * qty;
            }
            if (!error.isEmpty()) {
                invalid = true;
                level = "item";
                message = error;
            }
            data.add(Json.obj("id", id, "is_invalid", !error.isEmpty(), "qty", qty, "error", error));
        }
        if (!invalid && total > Json.integer(partner, "conf_points", 0)) {
            invalid = true;
            level = "order";
            message = store.message("points_short", "You do not have enough reward points.");
        }
        return Json.obj("is_invalid", invalid, "invalid_level", level, "data", data, "message_text", message);
    }

    /** Body PartnerOrdersRequest (status, search, start_date/end_date); answer RewardOrderHistoryResponse, newest first, 10 a page. */
    static Reply rewardOrders(Request request) {
        Store store = request.store;
        JsonObject body = request.as(Wire.REQ + "order.PartnerOrdersRequest");
        int status = Json.integer(body, "filter_by_status", 0);
        String search = Json.str(body, "search_text", "").trim().toLowerCase();
        String from = Json.str(body, "start_date", "");
        String to = Json.str(body, "end_date", "");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject order : store.where("reward_orders", "ptnr_id", request.partnerId())) {
            String date = Json.str(order, "date_created", "");
            if (status != 0 && Json.integer(order, "status", 0) != status) {
                continue;
            }
            if ((!from.isEmpty() && date.compareTo(from) < 0)
                    || (!to.isEmpty() && date.substring(0, Math.min(10, date.length())).compareTo(to) > 0)) {
                continue;
            }
            if (!search.isEmpty() && !(Json.str(order, "order_id", "") + " " + Json.str(order, "name", "")).toLowerCase().contains(search)) {
                continue;
            }
            mine.add(order);
        }
        mine.sort(Comparator.comparing((JsonObject o) -> Json.str(o, "date_created", "")).reversed());
        JsonArray page = new JsonArray();
        for (JsonObject order : CatalogueApi.page(mine, Json.integer(body, "page_no", 1))) {
            JsonObject copy = order.deepCopy();
            copy.remove("lines");
            copy.remove("ptnr_id");
            copy.remove("comment");
            page.add(copy);
        }
        JsonObject answer = Json.obj("total_orders", mine.size(), "orders", page);
        return Reply.ok(Wire.shape(Wire.RESP + "reward.history.RewardOrderHistoryResponse", answer));
    }

    /** Body GetOrderRequest (ord_id); answer RewardOrderDetail (order_data, ord_line). */
    static Reply rewardOrderDetail(Request request) {
        Store store = request.store;
        JsonObject body = request.as(Wire.REQ + "order.GetOrderRequest");
        JsonObject order = store.find("reward_orders", "id", Json.integer(body, "ord_id", 0));
        if (order == null || Json.integer(order, "ptnr_id", 0) != request.partnerId()) {
            throw ApiError.notFound(store.message("order_not_found", "Order not found."));
        }
        JsonObject data = order.deepCopy();
        data.remove("lines");
        data.remove("ptnr_id");
        data.add("ord_last_updated", data.remove("last_updated"));
        JsonArray lines = new JsonArray();
        for (JsonElement e : Json.array(order, "lines")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject item = store.find("reward_catalogue", "id", Json.integer(line, "catalogue_id", 0));
            if (item == null) {
                continue;
            }
            lines.add(Json.obj("id", Json.integer(item, "id", 0), "name", Json.str(item, "name"),
                    "disp_name", Json.str(item, "name"), "prd_desc", Json.str(item, "desp"),
                    "imgs", Json.str(item, "img"), "quantity", Json.dbl(line, "qty", 0),
                    "reward_points", Json.integer(line, "points", 0), "earned_points", 0,
                    "price", Json.dbl(item, "cash_value", 0), "active", 1, "ord_line_active", 1,
                    "in_stock", Json.integer(item, "avail_units", 0) > 0 ? 1 : 0,
                    "create_date", Json.str(order, "date_created"), "update_date", Json.str(order, "last_updated")));
        }
        JsonObject answer = Json.obj("order_data", data, "ord_line", lines);
        return Reply.ok(Wire.shape(Wire.RESP + "reward.order_detail.RewardOrderDetail", answer));
    }
}

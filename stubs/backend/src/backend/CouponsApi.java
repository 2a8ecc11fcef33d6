package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Stands in for the partner server's coupon and wallet endpoints (BaseService, the paged
 * redemption history): v2/partner/verify_ptnr_coupon, redeem_coupon_v1, fetch_redeemptions,
 * fetch_coupon_transaction_detail and redeem_balance. A coupon is single-use and has a code, a
 * type (cp_type 1 points, 2 cash), an amount, an expiry and a status; points go to the partner's
 * confirmed points, cash to the chosen bank/UPI account or else to the wallet.
 */
final class CouponsApi {

    static final int UNUSED = 1;
    static final int REDEEMED = 2;

    private CouponsApi() {
    }

    static void register(Router router) {
        router.secured("v2/partner/verify_ptnr_coupon", CouponsApi::verify);
        router.secured("v2/partner/redeem_coupon_v1", CouponsApi::redeem);
        router.secured("v2/partner/fetch_redeemptions", CouponsApi::history);
        router.secured("v2/partner/fetch_coupon_transaction_detail", CouponsApi::transactionDetail);
        router.secured("v2/partner/redeem_balance", CouponsApi::withdraw);
    }

    /** Body VerifyCouponRequest (coupon_code); answer VerifyCouponResponse (coupon_details plus the partner's accounts). */
    static Reply verify(Request request) {
        Store store = request.store;
        JsonObject body = request.as(Wire.REQ + "VerifyCouponRequest");
        JsonObject coupon = usableCoupon(store, request.partner, Json.str(body, "coupon_code"));
        JsonObject answer = PaymentsApi.accounts(request.partner);
        answer.add("coupon_details", couponDetails(coupon));
        return Reply.ok(Wire.shape(Wire.RESP + "VerifyCouponResponse", answer),
                store.message("coupon_valid", "Coupon is valid."));
    }

    /**
     * Body RedeemCouponRequest (coupon_code list, bank_detail_id / upi_detail_id, form_data,
     * address); all coupons are checked before any is used. Answer the text the app shows.
     */
    static Reply redeem(Request request) {
        Store store = request.store;
        JsonObject body = request.as(Wire.REQ + "RedeemCouponRequest");
        JsonObject partner = request.partner;
        JsonArray codes = Json.array(body, "coupon_code");
        if (codes.size() == 0) {
            throw ApiError.bad(store.message("coupon_required", "Please scan or enter a coupon code."));
        }
        JsonObject config = Json.object(store.section("client_settings"), "redeemption_config");
        int limit = Json.bool(config, "mulltiCouponScan", false) ? Json.integer(config, "multiCouponScanLimit", 1) : 1;
        if (codes.size() > limit) {
            throw ApiError.invalid(String.format(store.message("coupon_limit", "You can redeem up to %d coupons at a time."), limit));
        }
        List<JsonObject> coupons = new ArrayList<>();
        for (JsonElement code : codes) {
            JsonObject coupon = usableCoupon(store, partner, code.isJsonNull() ? null : code.getAsString());
            if (coupons.contains(coupon)) {
                throw ApiError.invalid(String.format(store.message("coupon_twice", "Coupon %s is entered twice."),
                        Json.str(coupon, "coupon_code")));
            }
            coupons.add(coupon);
        }
        JsonObject account = PaymentsApi.chosenAccount(store, partner, Json.integer(body, "bank_detail_id", 0),
                Json.integer(body, "upi_detail_id", 0));
        int points = 0;
        double cash = 0;
        for (JsonObject coupon : coupons) {
            double amount = Json.dbl(coupon, "amount", 0);
            boolean isCash = Json.integer(coupon, "cp_type", 0) == 2;
            coupon.addProperty("status", REDEEMED);
            coupon.addProperty("redeemed_by", request.partnerId());
            coupon.addProperty("redeemed_on", Store.now());
            String statusName;
            if (isCash) {
                cash += amount;
                if (account != null) {
                    partner.addProperty("redeemed_cash", Json.dbl(partner, "redeemed_cash", 0) + amount);
                    statusName = "Transferred to " + PaymentsApi.label(account);
                } else {
                    partner.addProperty("wallet_balance", Json.dbl(partner, "wallet_balance", 0) + amount);
                    statusName = "Credited to wallet";
                }
            } else {
                points += (int) Math.round(amount);
                statusName = "Points credited";
            }
            JsonObject record = redemption(store, partner, coupon, body, statusName);
            store.list("redemptions").add(record);
            if (!isCash) {
                // the wallet row's source_id is the redemption's id, the id the history lists too
                RewardsApi.addPoints(store, partner, (int) Math.round(amount), true, 4, Json.integer(record, "id", 0),
                        "Coupon " + Json.str(coupon, "coupon_code"));
            }
        }
        String message;
        if (cash > 0 && points > 0) {
            message = String.format(Locale.ROOT, store.message("coupon_redeemed_both", "Coupons redeemed: %d points and Rs %.2f credited."), points, cash);
        } else if (cash > 0) {
            message = String.format(Locale.ROOT, store.message("coupon_redeemed_cash", "Coupon redeemed: Rs %.2f credited."), cash);
        } else {
            message = String.format(Locale.ROOT, store.message("coupon_redeemed_points", "Coupon redeemed: %d points credited."), points);
        }
        return Reply.ok(message, message).note("(" + coupons.size() + " coupons)");
    }

    /** Body RedeemHistoryRequest / GenericFilterRequest; answer RedemptionHistoryResponse, newest first, 10 a page. */
    static Reply history(Request request) {
        Store store = request.store;
        JsonObject body = request.as(Wire.REQ + "GenericFilterRequest");
        int status = Json.integer(body, "filter_by_status", 0);
        String search = Json.str(body, "search_text", "").trim().toLowerCase();
        String from = Json.str(body, "start_date", "");
        String to = Json.str(body, "end_date", "");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject r : store.where("redemptions", "ptnr_id", request.partnerId())) {
            String date = Json.str(r, "create_date", "");
            if (status != 0 && Json.integer(r, "status", 0) != status) {
                continue;
            }
            if (!search.isEmpty() && !(Json.str(r, "coupon_code", "") + " " + Json.str(r, "title", "") + " "
                    + Json.str(r, "trans_id", "")).toLowerCase().contains(search)) {
                continue;
            }
            if ((!from.isEmpty() && date.compareTo(from) < 0)
                    || (!to.isEmpty() && date.substring(0, Math.min(10, date.length())).compareTo(to) > 0)) {
                continue;
            }
            mine.add(r);
        }
        mine.sort(Comparator.comparing((JsonObject r) -> Json.str(r, "create_date", "")).reversed()
                .thenComparing(Comparator.comparingInt((JsonObject r) -> Json.integer(r, "id", 0)).reversed()));
        JsonArray page = new JsonArray();
        for (JsonObject r : CatalogueApi.page(mine, Json.integer(body, "page_no", 1))) {
            page.add(itemJson(r));
        }
        JsonObject answer = Json.obj("coupons", page, "total_records", mine.size());
        return Reply.ok(Wire.shape(Wire.REQ + "RedemptionHistoryResponse", answer));
    }

    /** Body CouponTransactionDetailRequest (coupon_id: the redemption's id); answer RedemptionItem. */
    static Reply transactionDetail(Request request) {
        Store store = request.store;
        JsonObject body = request.as(Wire.REQ + "reward.transactions.CouponTransactionDetailRequest");
        int couponId = Json.integer(body, "coupon_id", 0);
        for (JsonObject r : store.where("redemptions", "ptnr_id", request.partnerId())) {
            if (Json.integer(r, "id", 0) == couponId) {
                return Reply.ok(Wire.shape(Wire.REQ + "RedemptionItem", itemJson(r)));
            }
        }
        throw ApiError.notFound(store.message("transaction_not_found", "Transaction not found."));
    }

    /** Body WithdrawCashRequest (amount, bank_detail_id / upi_detail_id); pays wallet cash out within the wallet limits. */
    static Reply withdraw(Request request) {
        Store store = request.store;
        JsonObject body = request.as(Wire.REQ + "WithdrawCashRequest");
        JsonObject partner = request.partner;
        double amount = Json.dbl(body, "amount", 0);
        JsonObject wallet = Json.object(store.section("client_settings"), "wallet_config");
        double min = Json.dbl(wallet, "min_transaction_limit", 0);
        double max = Json.dbl(wallet, "max_transaction_limit", 0);
        double keep = Json.dbl(wallet, "min_balance", 0);
        double balance = Json.dbl(partner, "wallet_balance", 0);
        if (amount <= 0) {
            throw ApiError.bad(store.message("amount_required", "Please enter an amount."));
        }
        if (amount < min) {
            throw ApiError.invalid(String.format(Locale.ROOT, store.message("amount_min", "The minimum withdrawal is Rs %.2f."), min));
        }
        if (max > 0 && amount > max) {
            throw ApiError.invalid(String.format(Locale.ROOT, store.message("amount_max", "The maximum withdrawal is Rs %.2f."), max));
        }
        if (balance - amount < keep) {
            throw ApiError.invalid(store.message("balance_short", "Insufficient wallet balance."));
        }
        JsonObject account = PaymentsApi.chosenAccount(store, partner, Json.integer(body, "bank_detail_id", 0),
                Json.integer(body, "upi_detail_id", 0));
        if (account == null) {
            throw ApiError.bad(store.message("account_required", "Please select a bank account or UPI id."));
        }
        partner.addProperty("wallet_balance", OrdersApi.round(balance - amount));
        partner.addProperty("redeemed_cash", Json.dbl(partner, "redeemed_cash", 0) + amount);
        JsonObject record = Json.obj("id", store.nextId("redemptions"), "ptnr_id", request.partnerId(),
                "trans_id", String.format("TXN-W-%04d", store.nextId("redemptions")), "coupon_id", 0,
                "raz_ref_pay_id", "pay_" + store.randomDigits(10), "create_date", Store.now(), "last_updated", Store.now(),
                "status", REDEEMED, "status_name", "Transferred to " + PaymentsApi.label(account),
                "comments", "Wallet withdrawal", "active", 1, "coupon_code", "", "amount", amount, "type", 2,
                "cp_type", 2, "title", "Wallet withdrawal", "sku_factory_id", "", "disp_name", "",
                "geoloc", Json.str(body, "geoloc", ""), "address", Json.str(body, "address", ""),
                "city", Json.str(body, "city", ""), "state", Json.str(body, "state", ""), "pincode", Json.str(body, "zip", ""));
        store.list("redemptions").add(record);
        String message = String.format(Locale.ROOT, store.message("withdraw_ok", "Rs %.2f will be transferred to %s."),
                amount, PaymentsApi.label(account));
        return Reply.ok(message, message);
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** The coupon if this partner may redeem it now; else ApiError with the reason. */
    static JsonObject usableCoupon(Store store, JsonObject partner, String code) {
        if (Json.blank(code)) {
            throw ApiError.bad(store.message("coupon_required", "Please scan or enter a coupon code."));
        }
        JsonObject coupon = null;
        for (JsonElement e : store.list("coupons")) {
            if (code.trim().equalsIgnoreCase(Json.str(e.getAsJsonObject(), "coupon_code", ""))) {
                coupon = e.getAsJsonObject();
            }
        }
        if (coupon == null || Json.integer(coupon, "active", 1) != 1) {
            throw ApiError.notFound(store.message("coupon_invalid", "Invalid coupon code."));
        }
        JsonObject settings = store.section("client_settings");
        boolean cash = Json.integer(coupon, "cp_type", 0) == 2;
        if (Json.integer(settings, cash ? "coupon_cash_module" : "coupon_points_module", 0) != 1) {
            throw ApiError.invalid(store.message("module_off", "This feature is not enabled for your account."));
        }
        if (Json.integer(coupon, "status", UNUSED) == REDEEMED) {
            throw ApiError.invalid(store.message("coupon_used", "This coupon has already been redeemed."));
        }
        if (Json.integer(coupon, "status", UNUSED) != UNUSED) {
            throw ApiError.invalid(store.message("coupon_blocked", "This coupon cannot be redeemed."));
        }
        String expiry = Json.str(coupon, "expiry_date", "");
        if (!expiry.isEmpty() && expiry.compareTo(Store.now()) < 0) {
            throw ApiError.invalid(store.message("coupon_expired", "This coupon has expired."));
        }
        if (Json.integer(settings, "kyc_approval_req", 0) == 1 && Json.integer(partner, "kyc_status", 0) != 2) {
            throw ApiError.invalid(store.message("kyc_not_approved", "Your KYC is not approved. Contact admin for support."));
        }
        return coupon;
    }

    static JsonObject couponDetails(JsonObject coupon) {
        return Json.obj("id", Json.integer(coupon, "id", 0), "title", Json.str(coupon, "title", ""),
                "coupon_code", Json.str(coupon, "coupon_code", ""), "cp_type", Json.integer(coupon, "cp_type", 0),
                "sku_id", Json.integer(coupon, "sku_id", 0), "sku_factory_id", Json.str(coupon, "sku_factory_id", ""),
                "disp_name", Json.str(coupon, "disp_name", ""), "expiry_date", Json.str(coupon, "expiry_date", ""),
                "amount", Json.dbl(coupon, "amount", 0), "active", Json.integer(coupon, "active", 1));
    }

    private static JsonObject redemption(Store store, JsonObject partner, JsonObject coupon, JsonObject body, String statusName) {
        int id = store.nextId("redemptions");
        return Json.obj("id", id, "ptnr_id", Json.integer(partner, "id", 0), "trans_id", String.format("TXN-%04d", id),
                "coupon_id", Json.integer(coupon, "id", 0), "raz_ref_pay_id", "", "create_date", Store.now(),
                "last_updated", Store.now(), "status", REDEEMED, "status_name", statusName,
                "comments", "Coupon redeemed", "active", 1,
                "coupon_code", Json.str(coupon, "coupon_code"), "amount", Json.dbl(coupon, "amount", 0), "type", 1,
                "cp_type", Json.integer(coupon, "cp_type", 0), "title", Json.str(coupon, "title"),
                "sku_factory_id", Json.str(coupon, "sku_factory_id"), "disp_name", Json.str(coupon, "disp_name"),
                "geoloc", Json.str(body, "geoloc", ""), "address", Json.str(body, "address", ""),
                "city", Json.str(body, "city", ""), "state", Json.str(body, "state", ""), "pincode", Json.str(body, "zip", ""),
                "form_data", Json.str(body, "form_data", ""));
    }

    private static JsonObject itemJson(JsonObject record) {
        JsonObject copy = record.deepCopy();
        copy.remove("ptnr_id");
        copy.remove("form_data");
        return copy;
    }
}

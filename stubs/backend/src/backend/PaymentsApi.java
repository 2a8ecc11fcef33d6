package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stands in for the partner server's payout account endpoints (BaseService):
 * v2/partner/fetch_ptnr_pymt_account_details, add_ptnr_payment_account_details,
 * remove_ptnr_payment_account_details, fetch_upi_providers and validate_upi (which stands in for
 * the UPI name lookup: known ids in the seed's upi_accounts answer their holder's name). Bank
 * accounts have type 1, UPI ids type 2; remove_... sends payment_mode 2 for a bank account and 1
 * for a UPI id.
 */
final class PaymentsApi {

    private PaymentsApi() {
    }

    static void register(Router router) {
        router.secured("v2/partner/fetch_ptnr_pymt_account_details", PaymentsApi::fetch);
        router.secured("v2/partner/add_ptnr_payment_account_details", PaymentsApi::add);
        router.secured("v2/partner/remove_ptnr_payment_account_details", PaymentsApi::remove);
        router.secured("v2/partner/fetch_upi_providers", PaymentsApi::providers);
        router.secured("v2/partner/validate_upi", PaymentsApi::validateUpi);
    }

    /** PartnerBankData JSON of the partner (upi_details, bank_details). */
    static JsonObject accounts(JsonObject partner) {
        return Json.obj("upi_details", Json.array(partner, "upi_details").deepCopy(),
                "bank_details", Json.array(partner, "bank_details").deepCopy());
    }

    static Reply fetch(Request request) {
        return Reply.ok(Wire.shape(Wire.RESP + "PartnerBankData", accounts(request.partner)));
    }

    /** Body CreatePaymentRequest (upi_details or bank_details); answer the saved PartnerPaymentDetails. */
    static Reply add(Request request) {
        Store store = request.store;
        JsonObject body = request.as(Wire.REQ + "CreatePaymentRequest");
        JsonObject partner = request.partner;
        JsonObject settings = store.section("client_app_settings");
        JsonObject upi = Json.object(body, "upi_details");
        JsonObject bank = Json.object(body, "bank_details");
        JsonObject saved;
        if (upi != null) {
            String id = Json.str(upi, "upi_id", "").trim();
            if (!id.matches("[A-Za-z0-9._-]{2,}@[A-Za-z]{2,}")) {
                throw ApiError.bad(store.message("upi_invalid", "Please enter a valid UPI id."));
            }
            JsonArray list = list(partner, "upi_details");
            if (list.size() >= Json.integer(settings, "max_upi_count", 1)) {
                throw ApiError.invalid(store.message("upi_limit", "You cannot add more UPI ids."));
            }
            for (JsonElement e : list) {
                if (id.equalsIgnoreCase(Json.str(e.getAsJsonObject(), "upi_id", ""))) {
                    throw new ApiError(ApiError.CONFLICT, store.message("upi_exists", "This UPI id is already added."));
                }
            }
            saved = Json.obj("id", nextAccountId(store), "type", 2, "account_name", Json.str(upi, "account_name", ""),
                    "upi_id", id, "bank_name", "", "account_number", "", "account_type", "", "branch_details", "",
                    "ifsc_code", "");
            list.add(saved);
        } else if (bank != null) {
            String number = Json.str(bank, "account_number", "").trim();
            String ifsc = Json.str(bank, "ifsc_code", "").trim().toUpperCase();
            if (!number.matches("[0-9]{6,18}")) {
                throw ApiError.bad(store.message("account_invalid", "Please enter a valid account number."));
            }
            if (!ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}")) {
                throw ApiError.bad(store.message("ifsc_invalid", "Please enter a valid IFSC code."));
            }
            if (Json.blank(Json.str(bank, "account_name"))) {
                throw ApiError.bad(store.message("account_name_required", "Please enter the account holder name."));
            }
            JsonArray list = list(partner, "bank_details");
            if (list.size() >= Json.integer(settings, "max_bank_count", 1)) {
                throw ApiError.invalid(store.message("bank_limit", "You cannot add more bank accounts."));
            }
            for (JsonElement e : list) {
                if (number.equals(Json.str(e.getAsJsonObject(), "account_number", ""))) {
                    throw new ApiError(ApiError.CONFLICT, store.message("bank_exists", "This bank account is already added."));
                }
            }
            saved = Json.obj("id", nextAccountId(store), "type", 1, "account_name", Json.str(bank, "account_name", "").trim(),
                    "upi_id", "", "bank_name", Json.str(bank, "bank_name", ""), "account_number", number,
                    "account_type", Json.str(bank, "account_type", ""), "branch_details", Json.str(bank, "branch_details", ""),
                    "ifsc_code", ifsc);
            list.add(saved);
        } else {
            throw ApiError.bad(store.message("payment_details_required", "Please enter the payment details."));
        }
        return Reply.ok(Wire.shape(Wire.RESP + "PartnerPaymentDetails", saved.deepCopy()),
                store.message("payment_added", "Payment details added."));
    }

    /** Body RemovePaymentDetailRequest (payment_mode 2 bank / 1 UPI, payment_mode_id). */
    static Reply remove(Request request) {
        Store store = request.store;
        JsonObject body = request.as(Wire.REQ + "RemovePaymentDetailRequest");
        String listName = Json.integer(body, "payment_mode", 0) == 2 ? "bank_details" : "upi_details";
        int id = Json.integer(body, "payment_mode_id", 0);
        JsonArray list = list(request.partner, listName);
        for (int i = 0; i < list.size(); i++) {
            if (Json.integer(list.get(i).getAsJsonObject(), "id", 0) == id) {
                list.remove(i);
                String message = store.message("payment_removed", "Payment details removed.");
                return Reply.ok(message, message);
            }
        }
        throw ApiError.notFound(store.message("payment_not_found", "Payment details not found."));
    }

    /** Answer List of UpiHandle. */
    static Reply providers(Request request) {
        return Reply.ok(Wire.shapeList(Wire.MODELS + "UpiHandle", request.store.list("upi_providers").deepCopy()));
    }

    /** Body ValidateUPIRequest (upi_id); answer UPIValidationResponse. */
    static Reply validateUpi(Request request) {
        Store store = request.store;
        JsonObject body = request.as(Wire.REQ + "ValidateUPIRequest");
        String id = Json.str(body, "upi_id", "").trim();
        String name = Json.str(store.section("upi_accounts"), id.toLowerCase());
        if (name == null) {
            throw ApiError.invalid(store.message("upi_unknown", "This UPI id could not be verified."));
        }
        JsonObject answer = Json.obj("success", true, "vpa", id, "customer_name", name);
        return Reply.ok(Wire.shape(Wire.RESP + "UPIValidationResponse", answer));
    }

    /** The partner's account chosen for a payout (bank id first), null when neither id is set. */
    static JsonObject chosenAccount(Store store, JsonObject partner, int bankId, int upiId) {
        if (bankId <= 0 && upiId <= 0) {
            return null;
        }
        String listName = bankId > 0 ? "bank_details" : "upi_details";
        int id = bankId > 0 ? bankId : upiId;
        for (JsonElement e : list(partner, listName)) {
            if (Json.integer(e.getAsJsonObject(), "id", 0) == id) {
                return e.getAsJsonObject();
            }
        }
        throw ApiError.notFound(store.message("payment_not_found", "Payment details not found."));
    }

    static String label(JsonObject account) {
        if (Json.integer(account, "type", 0) == 2) {
            return Json.str(account, "upi_id", "");
        }
        String number = Json.str(account, "account_number", "");
        return Json.str(account, "bank_name", "") + " XX" + (number.length() > 4 ? number.substring(number.length() - 4) : number);
    }

    private static JsonArray list(JsonObject partner, String name) {
        JsonElement e = partner.get(name);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            partner.add(name, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    private static int nextAccountId(Store store) {
        int max = 0;
        for (JsonElement p : store.list("partners")) {
            for (String name : new String[] {"bank_details", "upi_details"}) {
                for (JsonElement e : Json.array(p.getAsJsonObject(), name)) {
                    max = Math.max(max, Json.integer(e.getAsJsonObject(), "id", 0));
                }
            }
        }
        return max + 1;
    }
}

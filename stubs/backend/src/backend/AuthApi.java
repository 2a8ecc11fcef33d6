package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stands in for the partner server's sign-in endpoints (AuthServices): v2/auth/validate_ptnr_mobile,
 * v2/auth/generate_reset_pwd_otp, v2/auth/login_ptnr, v2/auth/reset_ptnr_pin,
 * v2/auth/create_ptnr_account and v2/partner/get_ptnr_types. OTPs go out through the SMS
 * stand-in (the server log); a session token is issued on login, PIN reset and signup.
 */
final class AuthApi {

    private AuthApi() {
    }

    static void register(Router router) {
        router.open("v2/auth/validate_ptnr_mobile", AuthApi::validateMobile);
        router.open("v2/auth/generate_reset_pwd_otp", AuthApi::resetOtp);
        router.open("v2/auth/login_ptnr", AuthApi::login);
        router.open("v2/auth/reset_ptnr_pin", AuthApi::resetPin);
        router.open("v2/auth/create_ptnr_account", AuthApi::createAccount);
        router.open("v2/partner/get_ptnr_types", AuthApi::partnerTypes);
    }

    private static String mobileOf(Store store, JsonObject body) {
        String mobile = Json.str(body, "mobile");
        if (!Profiles.validMobile(mobile)) {
            throw ApiError.bad(store.message("mobile_invalid", "Please enter a valid 10 digit mobile number."));
        }
        return mobile.trim();
    }

    private static JsonObject registered(Store store, String mobile) {
        JsonObject partner = store.partnerByMobile(mobile);
        if (partner == null) {
            throw ApiError.notFound(store.message("mobile_not_registered",
                    "This mobile number is not registered. Please sign up."));
        }
        if (Json.integer(partner, "active", 1) == 0) {
            throw new ApiError(403, store.message("account_inactive",
                    "Your account is inactive. Please contact support."));
        }
        return partner;
    }

    /** Body GetOTPRequest; answer ValidateMobileResponse. */
    static Reply validateMobile(Request request) {
        Store store = request.store;
        JsonObject body = request.as(Wire.REQ + "GetOTPRequest");
        String mobile = mobileOf(store, body);
        JsonObject partner = store.partnerByMobile(mobile);
        JsonObject answer = new JsonObject();
        String message;
        if (partner == null) {
            store.sendOtp(mobile, "signup");
            answer.addProperty("is_registered", 0);
            answer.addProperty("is_new_user", true);
            answer.addProperty("ptnr_id", 0);
            answer.addProperty("ptnr_name", "");
            answer.add("types", activeTypes(store));
            message = store.message("otp_sent", "OTP sent to your mobile number.");
        } else {
            if (Json.integer(partner, "active", 1) == 0) {
                throw new ApiError(403, store.message("account_inactive",
                        "Your account is inactive. Please contact support."));
            }
            boolean hasPin = !Json.blank(Json.str(partner, "pin"));
            if (!hasPin) {
                store.sendOtp(mobile, "reset");
            }
            answer.addProperty("is_registered", hasPin ? 1 : 0);
            answer.addProperty("is_new_user", false);
            answer.addProperty("ptnr_id", Json.integer(partner, "id", 0));
            answer.addProperty("ptnr_name", Json.str(partner, "name", ""));
            message = hasPin ? "Registered" : store.message("otp_sent", "OTP sent to your mobile number.");
        }
        return Reply.ok(Wire.shape(Wire.RESP + "ValidateMobileResponse", answer), message);
    }

    /** Body GetOTPRequest; answer the text the app shows. */
    static Reply resetOtp(Request request) {
        Store store = request.store;
        JsonObject body = request.as(Wire.REQ + "GetOTPRequest");
        String mobile = mobileOf(store, body);
        registered(store, mobile);
        store.sendOtp(mobile, "reset");
        String text = String.format(store.message("otp_sent_to", "OTP sent to your registered mobile number %s."),
                Profiles.masked(mobile));
        return Reply.ok(text, text);
    }

    /** Body LoginRequest (mobile, pin); answer LoginResponse with a new session token. */
    static Reply login(Request request) {
        Store store = request.store;
        JsonObject body = request.as(Wire.REQ + "LoginRequest");
        String mobile = mobileOf(store, body);
        JsonObject partner = registered(store, mobile);
        String pin = Json.str(partner, "pin");
        if (Json.blank(pin)) {
            throw ApiError.invalid(store.message("pin_not_set", "PIN is not set. Please use Forgot PIN to set your PIN."));
        }
        if (!pin.equals(Json.str(body, "pin"))) {
            throw new ApiError(ApiError.UNPROCESSABLE, store.message("pin_invalid", "Invalid PIN. Please try again."));
        }
        String version = Json.str(body, "app_version");
        if (version != null) {
            partner.addProperty("app_version", version);
        }
        partner.addProperty("last_login", Store.now());
        String token = store.issueToken(partner);
        return Reply.ok(Profiles.loginResponse(store, partner, token), store.message("login_ok", "Login successful."))
                .note("(partner " + Json.integer(partner, "id", 0) + ")");
    }

    /** Body LoginRequest (mobile, otp, pin = new PIN); answer LoginResponse with a new session token. */
    static Reply resetPin(Request request) {
        Store store = request.store;
        JsonObject body = request.as(Wire.REQ + "LoginRequest");
        String mobile = mobileOf(store, body);
        JsonObject partner = registered(store, mobile);
        String newPin = Json.str(body, "pin");
        if (!Profiles.validPin(newPin)) {
            throw ApiError.bad(store.message("pin_format", "Please enter a valid 4 digit PIN."));
        }
        store.checkOtp(mobile, "reset", Json.str(body, "otp"));
        partner.addProperty("pin", newPin);
        int id = Json.integer(partner, "id", 0);
        store.revokeAllTokens(id);
        String token = store.issueToken(partner);
        return Reply.ok(Profiles.loginResponse(store, partner, token),
                store.message("pin_updated", "PIN updated successfully. Please login again."));
    }

    /** Body CreatePartnerRequest (with the OTP sent at mobile validation); answer LoginResponse. */
    static Reply createAccount(Request request) {
        Store store = request.store;
        JsonObject body = request.as(Wire.REQ + "CreatePartnerRequest");
        String mobile = mobileOf(store, body);
        if (store.partnerByMobile(mobile) != null) {
            throw new ApiError(ApiError.CONFLICT, store.message("mobile_taken",
                    "This mobile number is already registered. Please login."));
        }
        String name = Json.str(body, "name");
        if (Json.blank(name)) {
            throw ApiError.bad(store.message("name_required", "Please enter your name."));
        }
        String pin = Json.str(body, "pin");
        if (!Profiles.validPin(pin)) {
            throw ApiError.bad(store.message("pin_format", "Please enter a valid 4 digit PIN."));
        }
        int typeId = Json.integer(body, "ptnr_type", 0);
        JsonObject type = store.find("partner_types", "id", typeId);
        if (type == null || Json.integer(type, "active", 1) == 0) {
            throw ApiError.bad(store.message("type_invalid", "Please select a valid partner type."));
        }
        store.checkOtp(mobile, "signup", Json.str(body, "otp"));

        JsonObject partner = new JsonObject();
        int id = store.nextId("partners");
        partner.addProperty("id", id);
        partner.addProperty("mobile", mobile);
        partner.addProperty("pin", pin);
        partner.addProperty("active", 1);
        partner.addProperty("ptnr_type_id", typeId);
        partner.addProperty("name", name.trim());
        partner.addProperty("email", Json.str(body, "email", ""));
        partner.addProperty("gender", Json.str(body, "gender", "M"));
        partner.addProperty("profile_img", "");
        for (String key : new String[] {"address", "city", "state", "zip", "geoloc", "razorpay_customer_id"}) {
            partner.addProperty(key, Json.str(body, key, ""));
        }
        partner.addProperty("has_accepted_tnc", Json.integer(body, "has_accepted_tnc", 0));
        partner.addProperty("kyc_status", 1);
        partner.addProperty("kyc_doc_type", 0);
        partner.addProperty("kyc_doc_number", "");
        partner.addProperty("wallet_balance", 0.0);
        partner.addProperty("conf_points", 0);
        partner.addProperty("pen_points", 0);
        partner.addProperty("date_created", Store.now());
        partner.add("bank_details", new JsonArray());
        partner.add("upi_details", new JsonArray());
        store.list("partners").add(partner);
        RewardsApi.creditSignupPoints(store, partner, type);
        String token = store.issueToken(partner);
        return Reply.ok(Profiles.loginResponse(store, partner, token),
                store.message("signup_ok", "Account created successfully."))
                .note("(partner " + id + ")");
    }

    /** Answer GetPartnerTypeResponse (types, kyc_docs). */
    static Reply partnerTypes(Request request) {
        Store store = request.store;
        JsonObject answer = new JsonObject();
        answer.add("types", activeTypes(store));
        answer.add("kyc_docs", store.list("kyc_docs").deepCopy());
        return Reply.ok(Wire.shape(Wire.RESP + "GetPartnerTypeResponse", answer));
    }

    static JsonArray activeTypes(Store store) {
        JsonArray types = new JsonArray();
        for (JsonElement e : store.list("partner_types")) {
            if (Json.integer(e.getAsJsonObject(), "active", 1) == 1) {
                types.add(e.deepCopy());
            }
        }
        return types;
    }
}

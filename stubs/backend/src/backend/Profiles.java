package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the partner REST server stand-in: builds the partner's profile (PartnerProfileData) and
 * the login answer (LoginResponse: profile, client_settings, client_app_settings) from the
 * partner record, through the app's own classes.
 */
final class Profiles {

    /** Keys copied from the partner record as they are (PartnerProfileData and AddressData names). */
    private static final String[] PROFILE_KEYS = {
        "mobile", "gender", "name", "email", "profile_img", "has_accepted_tnc", "kyc_doc_type",
        "kyc_doc_number", "kyc_status", "address", "city", "state", "zip", "geoloc"
    };

    private Profiles() {
    }

    static JsonObject profile(Store store, JsonObject partner, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token == null ? "" : token);
        for (String key : PROFILE_KEYS) {
            JsonElement value = partner.get(key);
            if (value != null) {
                o.add(key, value.deepCopy());
            }
        }
        JsonObject doc = store.find("kyc_docs", "id", Json.integer(partner, "kyc_doc_type", 0));
        o.addProperty("kyc_doc_name", doc == null ? "" : Json.str(doc, "name", ""));
        int typeId = Json.integer(partner, "ptnr_type_id", 0);
        JsonObject type = store.find("partner_types", "id", typeId);
        o.addProperty("ptnr_type", type == null ? "" : Json.str(type, "name", ""));
        o.addProperty("ptnr_type_id", String.valueOf(typeId));
        JsonObject client = store.section("client");
        o.addProperty("client_uuid", Json.str(client, "client_uuid", ""));
        o.addProperty("client_name", Json.str(client, "client_name", ""));
        o.addProperty("client_img", Json.str(client, "client_img", ""));
        JsonObject kyc = Json.object(store.section("kyc_status_details"),
                String.valueOf(Json.integer(partner, "kyc_status", 0)));
        if (kyc != null) {
            o.add("kycDetails", kyc.deepCopy());
        }
        return Wire.shapeObject(Wire.RESP + "PartnerProfileData", o);
    }

    static JsonObject loginResponse(Store store, JsonObject partner, String token) {
        JsonObject o = new JsonObject();
        o.add("profile", profile(store, partner, token));
        o.add("client_settings", store.section("client_settings").deepCopy());
        o.add("client_app_settings", store.section("client_app_settings").deepCopy());
        return Wire.shapeObject(Wire.RESP + "LoginResponse", o);
    }

    static boolean validMobile(String mobile) {
        return mobile != null && mobile.trim().matches("[0-9]{10}");
    }

    static boolean validPin(String pin) {
        return pin != null && pin.matches("[0-9]{4}");
    }

    static String masked(String mobile) {
        if (mobile == null || mobile.length() < 4) {
            return "";
        }
        return "XXXXXX" + mobile.substring(mobile.length() - 4);
    }
}

package backend;

import com.google.gson.JsonObject;

/**
 * Stands in for the partner server's session and profile endpoints: v2/partner/fetch_profile_v1,
 * v2/partner/updatetncStatus, v2/partner/logout (revokes the token), v2/partner/update_fcm_details,
 * v2/partner/update_profile, v2/partner/upload_profile_image and v2/partner/update_kyc. All need a
 * valid session token.
 */
final class ProfileApi {

    private ProfileApi() {
    }

    static void register(Router router) {
        router.secured("v2/partner/fetch_profile_v1", ProfileApi::fetchProfile);
        router.secured("v2/partner/updatetncStatus", ProfileApi::acceptTnc);
        router.secured("v2/partner/logout", ProfileApi::logout);
        router.secured("v2/partner/update_fcm_details", ProfileApi::updateFcm);
        router.secured("v2/partner/update_profile", ProfileApi::updateProfile);
        router.secured("v2/partner/upload_profile_image", ProfileApi::uploadProfileImage);
        router.secured("v2/partner/update_kyc", ProfileApi::updateKyc);
    }

    /** Answer LoginResponse for the session's partner (the same token as access_token). */
    static Reply fetchProfile(Request request) {
        return Reply.ok(Profiles.loginResponse(request.store, request.partner, request.token));
    }

    /** Records acceptance of the terms; the payload is itself a BaseResponse. */
    static Reply acceptTnc(Request request) {
        request.partner.addProperty("has_accepted_tnc", 1);
        request.partner.addProperty("tnc_accepted_on", Store.now());
        String message = request.store.message("tnc_ok", "Terms and conditions accepted.");
        return Reply.ok(Wire.shape("in.soltazo.partnerconnect.rest.base.BaseResponse",
                Envelope.base(false, 0, message)), message);
    }

    /** Revokes the session token; later calls with it answer 401. */
    static Reply logout(Request request) {
        request.store.revokeToken(request.token);
        String message = request.store.message("logout_ok", "Logged out successfully.");
        return Reply.ok(message, message).note("(token revoked)");
    }

    /** Body UpdateFCMRequest (fcm_token, device_type). */
    static Reply updateFcm(Request request) {
        JsonObject body = request.as(Wire.REQ + "UpdateFCMRequest");
        request.partner.addProperty("fcm_token", Json.str(body, "fcm_token", ""));
        request.partner.addProperty("device_type", Json.integer(body, "device_type", 1));
        String message = request.store.message("fcm_ok", "Device details updated.");
        return Reply.ok(message, message);
    }

    /** Body CreatePartnerRequest (name, email, gender, address fields). */
    static Reply updateProfile(Request request) {
        Store store = request.store;
        JsonObject body = request.as(Wire.REQ + "CreatePartnerRequest");
        JsonObject partner = request.partner;
        String name = Json.str(body, "name");
        if (name != null && name.trim().isEmpty()) {
            throw ApiError.bad(store.message("name_required", "Please enter your name."));
        }
        String email = Json.str(body, "email");
        if (!Json.blank(email) && !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw ApiError.bad(store.message("email_invalid", "Please enter a valid email address."));
        }
        for (String key : new String[] {"name", "email", "gender", "address", "city", "state", "zip", "geoloc"}) {
            String value = Json.str(body, key);
            if (value != null) {
                partner.addProperty(key, value.trim());
            }
        }
        if (body.has("has_accepted_tnc") && !body.get("has_accepted_tnc").isJsonNull()) {
            partner.addProperty("has_accepted_tnc", Json.integer(body, "has_accepted_tnc", 0));
        }
        String message = store.message("profile_ok", "Profile updated successfully.");
        return Reply.ok(message, message);
    }

    /** Multipart image; answers its URL, which becomes profile_img. */
    static Reply uploadProfileImage(Request request) {
        Multipart.Part file = requireFile(request);
        String url = FileHost.save(request.store, "profile_" + request.partnerId(), file);
        request.partner.addProperty("profile_img", url);
        return Reply.ok(url, request.store.message("profile_image_ok", "Profile image updated."));
    }

    /** Multipart kyc_doc_type, kyc_doc_number and the document image; KYC goes back to pending. */
    static Reply updateKyc(Request request) {
        Store store = request.store;
        Multipart form = request.multipart();
        String type = form.text("kyc_doc_type");
        String number = form.text("kyc_doc_number");
        JsonObject doc = type == null ? null : store.find("kyc_docs", "id", type.trim());
        if (doc == null) {
            throw ApiError.bad(store.message("kyc_type_invalid", "Please select a valid KYC document."));
        }
        if (Json.blank(number)) {
            throw ApiError.bad(store.message("kyc_number_required", "Please enter the document number."));
        }
        int length = Json.integer(doc, "length", 0);
        if (length > 0 && number.trim().length() != length) {
            throw ApiError.bad(String.format(store.message("kyc_number_length",
                    "The %s number must be %d characters long."), Json.str(doc, "name", ""), length));
        }
        Multipart.Part file = form.file();
        JsonObject partner = request.partner;
        partner.addProperty("kyc_doc_type", Json.integer(doc, "id", 0));
        partner.addProperty("kyc_doc_number", number.trim().toUpperCase());
        partner.addProperty("kyc_status", 1);
        if (file != null) {
            partner.addProperty("kyc_doc_img", FileHost.save(store, "kyc_" + request.partnerId(), file));
        }
        String message = store.message("kyc_submitted", "KYC details submitted for approval.");
        return Reply.ok(message, message);
    }

    static Multipart.Part requireFile(Request request) {
        Multipart form = request.multipart();
        Multipart.Part file = form.file();
        if (file == null && !form.parts.isEmpty()) {
            file = form.parts.get(0);
        }
        if (file == null || file.data.length == 0) {
            throw ApiError.bad(request.store.message("file_required", "Please select a file to upload."));
        }
        return file;
    }
}

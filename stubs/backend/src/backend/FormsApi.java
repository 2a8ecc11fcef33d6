package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stands in for the partner server's flex-form endpoints (PartnerService) and for the absolute
 * URLs inside the forms it hands out: v2/partner/findAllFlexiFormTypes,
 * v2/partner/findAllFlexiForms, and the form field callbacks v2/forms/send_otp (texts an OTP to
 * the number typed in a mobile field), v2/forms/validate_otp and v2/forms/upload_file (answers
 * the stored file's URL). Submitted form data is checked here against the form definition.
 */
final class FormsApi {

    private FormsApi() {
    }

    static void register(Router router) {
        router.secured("v2/partner/findAllFlexiFormTypes", FormsApi::types);
        router.secured("v2/partner/findAllFlexiForms", FormsApi::forms);
        router.secured("v2/forms/send_otp", FormsApi::sendOtp);
        router.secured("v2/forms/validate_otp", FormsApi::validateOtp);
        router.secured("v2/forms/upload_file", FormsApi::upload);
    }

    /** Answer List of BribeNixType. */
    static Reply types(Request request) {
        return Reply.ok(Wire.shapeList(Wire.RESP + "flexi_form.BribeNixType",
                request.store.list("flex_form_types").deepCopy()));
    }

    /** Body FetchFlexFormsRequest (type = typeId); answer List of FormCoreData. */
    static Reply forms(Request request) {
        JsonObject body = request.as(Wire.REQ + "flexi_form.FetchFlexFormsRequest");
        int type = Json.integer(body, "type", 0);
        JsonArray out = new JsonArray();
        for (JsonObject entry : request.store.where("flex_forms", "typeId", type)) {
            out.add(Json.object(entry, "form").deepCopy());
        }
        return Reply.ok(Wire.shapeList(Wire.RESP + "flexi_form.FormCoreData", out));
    }

    /** Body GetOTPRequest (mobile); texts an OTP; answers the text the app shows. */
    static Reply sendOtp(Request request) {
        Store store = request.store;
        JsonObject body = request.as(Wire.REQ + "GetOTPRequest");
        String mobile = Json.str(body, "mobile");
        if (!Profiles.validMobile(mobile)) {
            throw ApiError.bad(store.message("mobile_invalid", "Please enter a valid 10 digit mobile number."));
        }
        store.sendOtp(mobile.trim(), "form");
        String text = String.format(store.message("otp_sent_to", "OTP sent to your registered mobile number %s."),
                Profiles.masked(mobile.trim()));
        return Reply.ok(text, text);
    }

    /** Body ValidateOTPRequest (mobile, otp, formId). */
    static Reply validateOtp(Request request) {
        Store store = request.store;
        JsonObject body = request.as(Wire.REQ + "ValidateOTPRequest");
        String mobile = Json.str(body, "mobile", "").trim();
        store.checkOtp(mobile, "form", Json.str(body, "otp"));
        String text = store.message("otp_verified", "Mobile number verified.");
        return Reply.ok(text, text);
    }

    /** Multipart file of an imageUpload field; answers its URL. */
    static Reply upload(Request request) {
        Multipart.Part file = ProfileApi.requireFile(request);
        String url = FileHost.save(request.store, "form_" + request.partnerId(), file);
        return Reply.ok(url, request.store.message("upload_ok", "File uploaded."));
    }

    /**
     * The userInput of every field of a submitted form, by field key, after checking it against
     * the definition: required fields must be filled, radio values must be among the allowed
     * values, text lengths (number values) within min/max.
     */
    static JsonObject values(Store store, JsonObject submitted, JsonObject definition) {
        if (submitted == null) {
            throw ApiError.bad(store.message("form_required", "Please fill in the form."));
        }
        JsonObject values = new JsonObject();
        JsonArray submittedFields = Json.array(submitted, "formData");
        JsonArray fields = definition == null ? submittedFields : Json.array(definition, "formData");
        for (JsonElement f : fields) {
            JsonObject field = f.getAsJsonObject();
            String key = Json.str(field, "key", "");
            String input = "";
            for (JsonElement s : submittedFields) {
                JsonObject sent = s.getAsJsonObject();
                if (key.equals(Json.str(sent, "key")) || Json.integer(sent, "fieldId", -1) == Json.integer(field, "fieldId", -2)) {
                    input = Json.str(sent, "userInput", "");
                }
            }
            JsonObject rules = Json.object(field, "validations");
            String label = Json.str(field, "label", key);
            boolean required = Json.bool(rules, "isRequired", false);
            if (input.trim().isEmpty()) {
                if (required) {
                    throw ApiError.bad(String.format(store.message("field_required", "Please fill in %s."), label));
                }
                continue;
            }
            String type = Json.str(rules, "type", "");
            if ("radioButton".equals(type)) {
                boolean allowed = false;
                for (JsonElement v : Json.array(rules, "values")) {
                    allowed |= v.getAsString().equals(input);
                }
                if (!allowed) {
                    throw ApiError.bad(String.format(store.message("field_invalid", "Please enter a valid %s."), label));
                }
            } else if (!"imageUpload".equals(type) && !"switch".equals(type)) {
                int min = Json.integer(rules, "minLength", 0);
                int max = Json.integer(rules, "maxLength", 0);
                // Number fields are bounded by value, as the app checks them; others by length.
                boolean number = "integer".equals(type) || "double".equals(type) || "seekBar".equals(type);
                double size = number ? number(input) : input.length();
                if ((min > 0 && size < min) || (max > 0 && size > max)) {
                    throw ApiError.bad(String.format(store.message("field_invalid", "Please enter a valid %s."), label));
                }
            }
            values.addProperty(key, input);
        }
        return values;
    }

    /** The value of a number field; text that is no number counts as 0, as in the app. */
    private static double number(String input) {
        try {
            return Double.parseDouble(input.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stands in for the partner server's KYC endpoints (KYCService): v2/kyc/getKycForms,
 * v2/kyc/saveKycData, v2/kyc/getKycHistory, v2/kyc/addLogs and v2/kyc/getLogs. KYC forms are flex
 * forms; a submission keeps the fields' userInput by key as extracted_data, is checked against the
 * fields' required flags, and waits as "Pending" until approved (Backend.setKycStatus).
 */
final class KycApi {

    static final String PENDING = "Pending";
    static final String APPROVED = "Approved";
    static final String REJECTED = "Rejected";
    static final String NOT_SUBMITTED = "Not Submitted";

    private KycApi() {
    }

    static void register(Router router) {
        router.secured("v2/kyc/getKycForms", KycApi::forms);
        router.secured("v2/kyc/saveKycData", KycApi::save);
        router.secured("v2/kyc/getKycHistory", KycApi::history);
        router.secured("v2/kyc/addLogs", KycApi::addLog);
        router.secured("v2/kyc/getLogs", KycApi::logs);
    }

    /** Answer List of KYCDataItem: each KYC form with the partner's latest submission. */
    static Reply forms(Request request) {
        Store store = request.store;
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("kyc_forms")) {
            JsonObject definition = e.getAsJsonObject();
            List<JsonObject> submissions = submissions(store, request.partnerId(), Json.integer(definition, "kyc_id", 0));
            out.add(item(store, definition, submissions.isEmpty() ? null : submissions.get(0)));
        }
        return Reply.ok(Wire.shapeList(Wire.RESP + "kyc.KYCDataItem", out));
    }

    /** Body SubmitKYCRequest (kyc_id, kyc_data_id when editing, form_data); answer SubmitKYCResponse. */
    static Reply save(Request request) {
        Store store = request.store;
        JsonObject body = request.as(Wire.REQ + "kyc.SubmitKYCRequest");
        int kycId = Json.integer(body, "kyc_id", 0);
        JsonObject definition = store.find("kyc_forms", "kyc_id", kycId);
        if (definition == null) {
            throw ApiError.notFound(store.message("kyc_form_missing", "KYC form not found."));
        }
        JsonObject form = Json.object(body, "form_data");
        JsonObject values = FormsApi.values(store, form, Json.object(definition, "form"));
        Integer editId = body.has("kyc_data_id") && !body.get("kyc_data_id").isJsonNull()
                ? Json.integer(body, "kyc_data_id", 0) : null;
        JsonObject record;
        if (editId != null && editId > 0) {
            record = store.find("kyc_data", "kyc_data_id", editId);
            if (record == null || Json.integer(record, "ptnr_id", 0) != request.partnerId()) {
                throw ApiError.notFound(store.message("kyc_data_missing", "KYC submission not found."));
            }
            if (APPROVED.equals(Json.str(record, "status"))) {
                throw ApiError.invalid(store.message("kyc_locked", "Approved KYC cannot be changed."));
            }
        } else {
            record = new JsonObject();
            record.addProperty("kyc_data_id", nextDataId(store));
            record.addProperty("ptnr_id", request.partnerId());
            record.addProperty("kyc_id", kycId);
            record.addProperty("create_date", Store.now());
            store.list("kyc_data").add(record);
        }
        record.addProperty("status", PENDING);
        record.add("extracted_data", values);
        record.addProperty("update_date", Store.now());
        int dataId = Json.integer(record, "kyc_data_id", 0);
        log(store, request.partner, dataId, kycId, 1, "KYC submitted");
        if (Json.integer(request.partner, "kyc_status", 0) == 0) {
            request.partner.addProperty("kyc_status", 1);
        }
        JsonObject answer = Json.obj("kyc_id", kycId, "kyc_data_id", dataId);
        return Reply.ok(Wire.shape(Wire.RESP + "kyc.SubmitKYCResponse", answer),
                store.message("kyc_submitted", "KYC details submitted for approval."));
    }

    /** Body SubmitKYCRequest (kyc_id); answer List of KYCDataItem, newest first. */
    static Reply history(Request request) {
        Store store = request.store;
        JsonObject body = request.as(Wire.REQ + "kyc.SubmitKYCRequest");
        int kycId = Json.integer(body, "kyc_id", 0);
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("kyc_forms")) {
            JsonObject definition = e.getAsJsonObject();
            int id = Json.integer(definition, "kyc_id", 0);
            if (kycId != 0 && id != kycId) {
                continue;
            }
            for (JsonObject record : submissions(store, request.partnerId(), id)) {
                out.add(item(store, definition, record));
            }
        }
        return Reply.ok(Wire.shapeList(Wire.RESP + "kyc.KYCDataItem", out));
    }

    /** Body CreateKYCLogRequest (kyc_data_id, kyc_id, log_type, log_data). */
    static Reply addLog(Request request) {
        Store store = request.store;
        JsonObject body = request.as(Wire.REQ + "kyc.CreateKYCLogRequest");
        int dataId = Json.integer(body, "kyc_data_id", 0);
        JsonObject record = store.find("kyc_data", "kyc_data_id", dataId);
        if (record == null || Json.integer(record, "ptnr_id", 0) != request.partnerId()) {
            throw ApiError.notFound(store.message("kyc_data_missing", "KYC submission not found."));
        }
        String value = Json.str(body, "log_data", "");
        if (Json.blank(value) || "null".equals(value)) {
            throw ApiError.bad(store.message("comment_required", "Please enter a comment."));
        }
        JsonObject log = log(store, request.partner, dataId, Json.integer(record, "kyc_id", 0),
                Json.integer(body, "log_type", 1), value);
        return Reply.ok(Json.obj("id", Json.integer(log, "id", 0)), store.message("log_added", "Comment added."));
    }

    /** Body SubmitKYCRequest (kyc_data_id); answer List of KYCLogItem, oldest first. */
    static Reply logs(Request request) {
        Store store = request.store;
        JsonObject body = request.as(Wire.REQ + "kyc.SubmitKYCRequest");
        int dataId = Json.integer(body, "kyc_data_id", 0);
        int kycId = Json.integer(body, "kyc_id", 0);
        JsonArray out = new JsonArray();
        for (JsonObject log : store.where("kyc_logs", "ptnr_id", request.partnerId())) {
            if ((dataId > 0 && Json.integer(log, "kyc_data_id", 0) == dataId)
                    || (dataId <= 0 && kycId > 0 && Json.integer(log, "kyc_id", 0) == kycId)) {
                JsonObject copy = log.deepCopy();
                copy.remove("ptnr_id");
                copy.remove("kyc_data_id");
                copy.remove("kyc_id");
                out.add(copy);
            }
        }
        return Reply.ok(Wire.shapeList(Wire.RESP + "kyc.KYCLogItem", out));
    }

    // ---- helpers ------------------------------------------------------------------------------

    static JsonObject log(Store store, JsonObject partner, int dataId, int kycId, int type, String value) {
        JsonObject log = Json.obj("id", store.nextId("kyc_logs"), "kyc_data_id", dataId, "kyc_id", kycId,
                "ptnr_id", Json.integer(partner, "id", 0), "submitted_by_id", Json.integer(partner, "id", 0),
                "log_type", type, "value", value, "submitted_by", "partner",
                "submitted_by_name", Json.str(partner, "name", ""), "create_date", Store.now(), "update_date", Store.now());
        store.list("kyc_logs").add(log);
        return log;
    }

    private static int nextDataId(Store store) {
        int max = 0;
        for (JsonElement e : store.list("kyc_data")) {
            max = Math.max(max, Json.integer(e.getAsJsonObject(), "kyc_data_id", 0));
        }
        return max + 1;
    }

    static List<JsonObject> submissions(Store store, int partnerId, int kycId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject record : store.where("kyc_data", "ptnr_id", partnerId)) {
            if (Json.integer(record, "kyc_id", 0) == kycId) {
                out.add(record);
            }
        }
        out.sort(Comparator.comparing((JsonObject r) -> Json.str(r, "update_date", "")).reversed()
                .thenComparing(Comparator.comparingInt((JsonObject r) -> Json.integer(r, "kyc_data_id", 0)).reversed()));
        return out;
    }

    /** KYCDataItem JSON: the form definition, with the submission's values filled into its fields. */
    static JsonObject item(Store store, JsonObject definition, JsonObject record) {
        String status = record == null ? NOT_SUBMITTED : Json.str(record, "status", PENDING);
        JsonObject values = record == null ? new JsonObject() : Json.object(record, "extracted_data");
        JsonObject form = Json.object(definition, "form");
        form = form == null ? new JsonObject() : form.deepCopy();
        for (JsonElement f : Json.array(form, "formData")) {
            JsonObject field = f.getAsJsonObject();
            String value = Json.str(values, Json.str(field, "key", ""));
            if (value != null) {
                field.addProperty("userInput", value);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("isEditable", Json.bool(definition, "isEditable", true) && !APPROVED.equals(status));
        o.addProperty("is_required", Json.integer(definition, "is_required", 0));
        o.addProperty("kyc_id", Json.integer(definition, "kyc_id", 0));
        o.addProperty("kyc_type", Json.str(definition, "kyc_type", ""));
        o.addProperty("status", status);
        o.add("extracted_data", values == null ? new JsonObject() : values.deepCopy());
        if (record != null) {
            o.addProperty("kyc_data_id", Json.integer(record, "kyc_data_id", 0));
            o.addProperty("create_date", Json.str(record, "create_date", ""));
            o.addProperty("update_date", Json.str(record, "update_date", ""));
        }
        o.add("form", form);
        JsonObject color = Json.object(store.section("kyc_status_colors"), status);
        if (color != null) {
            o.add("status_color", color.deepCopy());
        }
        return o;
    }
}

package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * Part of the partner REST server stand-in: the response envelope the app's BaseResponse and
 * GenericResponse read (error_code, error_status, message, error{error_code, error_desc, message},
 * response).
 */
final class Envelope {

    private Envelope() {
    }

    static JsonObject ok(JsonElement payload, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error_status", false);
        o.addProperty("error_code", 0);
        o.addProperty("message", message);
        o.add("error", JsonNull.INSTANCE);
        o.add("response", payload == null ? JsonNull.INSTANCE : payload);
        return o;
    }

    /** A bare BaseResponse without "response" (update_ord_invoice, and the payload of updatetncStatus). */
    static JsonObject base(boolean errorStatus, int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error_status", errorStatus);
        o.addProperty("error_code", code);
        o.addProperty("message", message);
        o.add("error", errorStatus ? errorObject(code, message) : JsonNull.INSTANCE);
        return o;
    }

    static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error_status", true);
        o.addProperty("error_code", code);
        o.addProperty("message", message);
        o.add("error", errorObject(code, message));
        o.add("response", JsonNull.INSTANCE);
        return o;
    }

    private static JsonObject errorObject(int code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("error_code", code);
        e.addProperty("error_desc", message);
        e.addProperty("message", message);
        return e;
    }
}

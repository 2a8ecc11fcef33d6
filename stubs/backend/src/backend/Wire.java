package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HashSet;
import java.util.Set;

/**
 * Part of the partner REST server stand-in: requests and responses go through the app's own
 * request/response classes (rest/request, rest/response, models) with Gson, so the JSON is exactly
 * what those classes read and write (their @SerializedName names and defaults).
 *
 * <p>Classes are named by string and loaded from the class path, so the server also runs where the
 * app classes are absent (then the JSON passes unchanged, with one log line per class). With the
 * system property pc.backend.strictShapes=true a missing or unusable class is an error.
 */
final class Wire {

    static final String REQ = "in.soltazo.partnerconnect.rest.request.";
    static final String RESP = "in.soltazo.partnerconnect.rest.response.";
    static final String MODELS = "in.soltazo.partnerconnect.models.";

    private static final Set<String> WARNED = new HashSet<>();

    private Wire() {
    }

    /** Payload shaped by the app's class: JSON -> app object -> JSON. */
    static JsonElement shape(String className, JsonElement json) {
        if (json == null || json.isJsonNull()) {
            return json;
        }
        Class<?> type = find(className);
        if (type == null) {
            return json;
        }
        try {
            Object value = Json.GSON.fromJson(json, type);
            return Json.GSON.toJsonTree(value);
        } catch (RuntimeException e) {
            if (strict()) {
                throw e;
            }
            warn(className, "could not be used (" + e + ")");
            return json;
        }
    }

    static JsonObject shapeObject(String className, JsonObject json) {
        JsonElement e = shape(className, json);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : json;
    }

    /** A list payload, each element shaped by the app's class. */
    static JsonArray shapeList(String className, JsonArray items) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            out.add(shape(className, e));
        }
        return out;
    }

    /** A request body read through the app's request class (unknown keys drop, defaults fill in). */
    static JsonObject read(String className, JsonObject body) {
        return shapeObject(className, body);
    }

    static Class<?> find(String className) {
        try {
            return Class.forName(className, false, Wire.class.getClassLoader());
        } catch (ClassNotFoundException | LinkageError e) {
            if (strict()) {
                throw new IllegalStateException("app class missing: " + className, e);
            }
            warn(className, "is not on the class path; JSON passes unchanged");
            return null;
        }
    }

    private static boolean strict() {
        return Boolean.getBoolean("pc.backend.strictShapes");
    }

    private static void warn(String className, String what) {
        synchronized (WARNED) {
            if (WARNED.add(className)) {
                Log.info("app class " + className + " " + what);
            }
        }
    }
}

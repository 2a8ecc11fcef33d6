package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.Headers;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Part of the partner REST server stand-in: one incoming call (endpoint path under /api/, headers
 * the app sends such as x-access-token and nx-api-key, JSON or multipart body) and, for calls that
 * need a session, the partner record of its token.
 */
final class Request {

    final String path;
    final String method;
    final Headers headers;
    final byte[] body;
    final Store store;
    String token;
    JsonObject partner;
    private JsonObject json;
    private Multipart multipart;

    Request(String path, String method, Headers headers, byte[] body, Store store) {
        this.path = path;
        this.method = method;
        this.headers = headers;
        this.body = body;
        this.store = store;
    }

    /** First non-empty value of the header (the app's interceptor may add a header twice). */
    String header(String name) {
        List<String> values = headers.get(name);
        if (values == null) {
            return null;
        }
        for (String v : values) {
            if (v != null && !v.trim().isEmpty()) {
                return v.trim();
            }
        }
        return null;
    }

    boolean isMultipart() {
        String type = header("Content-Type");
        return type != null && type.toLowerCase().startsWith("multipart/");
    }

    /** The JSON body as an object; an empty or non-object body reads as {}. */
    JsonObject json() {
        if (json == null) {
            json = new JsonObject();
            if (!isMultipart() && body.length > 0) {
                try {
                    JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    if (e.isJsonObject()) {
                        json = e.getAsJsonObject();
                    }
                } catch (JsonSyntaxException ex) {
                    throw ApiError.bad("Malformed JSON body");
                }
            }
        }
        return json;
    }

    /** The JSON body read through the app's request class (see {@link Wire#read}). */
    JsonObject as(String appRequestClass) {
        return Wire.read(appRequestClass, json());
    }

    Multipart multipart() {
        if (multipart == null) {
            multipart = Multipart.parse(header("Content-Type"), body);
        }
        return multipart;
    }

    int partnerId() {
        return Json.integer(partner, "id", 0);
    }
}

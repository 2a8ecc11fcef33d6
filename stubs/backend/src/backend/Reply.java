package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the partner REST server stand-in: what an endpoint answers. Most answers are a
 * GenericResponse whose "response" is the payload; {@link #bare} sends a BaseResponse alone.
 */
final class Reply {

    final int status;
    final JsonObject body;
    String logNote;

    private Reply(int status, JsonObject body) {
        this.status = status;
        this.body = body;
    }

    static Reply ok(Object payload) {
        return ok(payload, "Success");
    }

    static Reply ok(Object payload, String message) {
        JsonElement tree = Json.tree(payload);
        return new Reply(200, Envelope.ok(tree, message));
    }

    static Reply bare(String message) {
        return new Reply(200, Envelope.base(false, 0, message));
    }

    static Reply error(int httpStatus, int code, String message) {
        return new Reply(httpStatus, Envelope.error(code, message));
    }

    Reply note(String note) {
        this.logNote = note;
        return this;
    }
}

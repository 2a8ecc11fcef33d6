package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Stands in for the Firebase Realtime Database, read over HTTP the way its REST API is: GET (or
 * POST) /firebase/PATH.json answers the JSON of the node (the splash config node
 * "eaglecoats_release": server_status{restrict_access, restrict_msg}, app_upgrade{prodAppVersion,
 * isForceUpgrade, isRecommendedUpgrade, message, reqLoginVersion}), "null" when absent. PUT
 * replaces the node, PATCH merges keys into it, DELETE removes it. Tests can also use
 * Backend.setServerStatus / setAppUpgrade / setFirebaseNode.
 */
final class FirebaseNode {

    private FirebaseNode() {
    }

    static void handle(HttpExchange exchange, Store store, String method, String path, byte[] body) throws IOException {
        if (path.endsWith(".json")) {
            path = path.substring(0, path.length() - ".json".length());
        }
        JsonElement answer;
        switch (method) {
            case "GET":
            case "POST":
                answer = store.firebaseNode(path);
                break;
            case "PUT":
                store.setFirebaseNode(path, parse(body));
                answer = store.firebaseNode(path);
                break;
            case "PATCH": {
                JsonElement values = parse(body);
                if (!values.isJsonObject()) {
                    Backend.send(exchange, 400, "application/json", "{\"error\":\"PATCH needs an object\"}".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                store.mergeFirebaseNode(path, values.getAsJsonObject());
                answer = store.firebaseNode(path);
                break;
            }
            case "DELETE":
                store.setFirebaseNode(path, JsonNull.INSTANCE);
                answer = JsonNull.INSTANCE;
                break;
            default:
                Backend.send(exchange, 405, "application/json", "{\"error\":\"method not allowed\"}".getBytes(StandardCharsets.UTF_8));
                return;
        }
        Log.info(method + " firebase/" + path);
        Backend.send(exchange, 200, "application/json; charset=utf-8",
                Backend.expand(Json.GSON.toJson(answer == null ? JsonNull.INSTANCE : answer)));
    }

    private static JsonElement parse(byte[] body) {
        if (body.length == 0) {
            return JsonNull.INSTANCE;
        }
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
    }
}

package backend;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the partner REST server stand-in: maps "v2/..." paths to endpoints, checks the session
 * token (header x-access-token) of every call that needs one, and turns ApiError into the app's
 * error envelope.
 *
 * <p>A missing, unknown or revoked token answers error_status true with error_code 401 in the body
 * and in error.error_code, which is what RestUtils.isAuthorized looks for (it reads the parsed
 * body, so the HTTP status is 200 by default). Set the system property
 * pc.backend.unauthorizedHttpStatus (e.g. 401) to send another HTTP status with that body.
 */
final class Router {

    interface Endpoint {
        Reply handle(Request request);
    }

    private static final class Route {
        final Endpoint endpoint;
        final boolean secured;

        Route(Endpoint endpoint, boolean secured) {
            this.endpoint = endpoint;
            this.secured = secured;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();

    /** A call that needs no session (login, signup, OTP). */
    void open(String path, Endpoint endpoint) {
        routes.put(path, new Route(endpoint, false));
    }

    /** A call that needs a valid session token. */
    void secured(String path, Endpoint endpoint) {
        routes.put(path, new Route(endpoint, true));
    }

    boolean has(String path) {
        return routes.containsKey(path);
    }

    Reply dispatch(Request request) {
        Route route = routes.get(request.path);
        if (route == null) {
            return Reply.error(404, ApiError.NOT_FOUND, "Not found: " + request.path);
        }
        if (!"POST".equals(request.method)) {
            return Reply.error(405, 405, "Method not allowed");
        }
        Store store = request.store;
        synchronized (store) {
            if (route.secured) {
                request.token = request.header("x-access-token");
                request.partner = store.partnerForToken(request.token);
                if (request.partner == null) {
                    String message = store.message("unauthorized", "Session expired. Please login again.");
                    return Reply.error(unauthorizedHttpStatus(), ApiError.UNAUTHORIZED, message)
                            .note("(bad token)");
                }
            }
            try {
                return route.endpoint.handle(request);
            } catch (ApiError e) {
                return Reply.error(200, e.code, e.getMessage()).note("(" + e.getMessage() + ")");
            }
        }
    }

    static int unauthorizedHttpStatus() {
        return Integer.getInteger("pc.backend.unauthorizedHttpStatus", 200);
    }
}

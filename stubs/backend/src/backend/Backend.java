package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the partner REST server the app calls at RestUtils.endPoint (every call a POST
 * under "v2/...", see rest/base/APIInterface.kt), for the absolute URLs that server hands out
 * (images, PDFs, flex-form field callbacks), and for the Firebase Realtime Database node the splash
 * screen reads (served over HTTP at firebaseUrl() + "eaglecoats_release", also at
 * apiUrl() + "firebase/eaglecoats_release"; a ".json" suffix is accepted).
 *
 * <p>A plain com.sun.net.httpserver server on 127.0.0.1 at a free port. State lives in memory in
 * {@link Store}, seeded from the JSON resource backend/seed.json (stubs/backend/data). Every
 * answer uses the app's envelope (GenericResponse / BaseResponse: error_status, error_code,
 * message, error{error_code, error_desc, message}, response).
 *
 * <p>Start in-process with {@link #start()} (returns "http://127.0.0.1:PORT/api/" and sets the
 * system property pc.api.url to it), stop with {@link #stop()}; run alone with {@link #main}.
 */
public final class Backend {

    /** System property the app reads its base URL from (RestUtils.endPoint). */
    public static final String API_URL_PROPERTY = "pc.api.url";
    /** System property holding the root URL of the Firebase stand-in (ends with "/"). */
    public static final String FIREBASE_URL_PROPERTY = "pc.firebase.url";

    private static HttpServer server;
    private static ExecutorService executor;
    private static Store store;
    private static Router router;
    private static String root;

    private Backend() {
    }

    /** Starts the server on a free port; returns the API base URL. Calling it again while running returns the same URL. */
    public static synchronized String start() {
        return start(0);
    }

    public static synchronized String start(int port) {
        if (server != null) {
            return apiUrl();
        }
        try {
            store = Store.load();
            FileHost.clear();
            Log.clearSms();
            router = new Router();
            AuthApi.register(router);
            ProfileApi.register(router);
            CatalogueApi.register(router);
            OrdersApi.register(router);
            RewardsApi.register(router);
            CouponsApi.register(router);
            PaymentsApi.register(router);
            KycApi.register(router);
            FormsApi.register(router);
            ContactApi.register(router);
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-http");
                t.setDaemon(true);
                return t;
            });
            server.setExecutor(executor);
            server.createContext("/", Backend::handle);
            server.start();
            root = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            System.setProperty(API_URL_PROPERTY, apiUrl());
            System.setProperty(FIREBASE_URL_PROPERTY, firebaseUrl());
            Log.info("backend listening at " + apiUrl());
            return apiUrl();
        } catch (IOException e) {
            throw new IllegalStateException("backend could not start", e);
        }
    }

    /** Drops the state the calls so far changed: the server answers from the seed again, on the same URL. */
    public static synchronized void reset() {
        requireRunning();
        try {
            store = Store.load();
        } catch (IOException e) {
            throw new IllegalStateException("seed could not be read", e);
        }
        FileHost.clear();
        Log.clearSms();
    }

    /** Stops the server and drops its state; the next start() seeds afresh. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
            Log.info("backend stopped");
        }
        store = null;
        router = null;
        root = null;
    }

    public static synchronized boolean isRunning() {
        return server != null;
    }

    /** "http://127.0.0.1:PORT/" */
    public static synchronized String rootUrl() {
        requireRunning();
        return root;
    }

    /** "http://127.0.0.1:PORT/api/", what the app uses as RestUtils.endPoint. */
    public static synchronized String apiUrl() {
        requireRunning();
        return root + "api/";
    }

    /** "http://127.0.0.1:PORT/firebase/", root of the Realtime Database stand-in (GET NODE.json). */
    public static synchronized String firebaseUrl() {
        requireRunning();
        return root + "firebase/";
    }

    /** The live state, for tests that look at or change it (e.g. store().firebaseNode(...)). */
    public static synchronized Store store() {
        requireRunning();
        return store;
    }

    // ---- test helpers ---------------------------------------------------------------------------

    /** Replaces the splash config node (server_status, app_upgrade) the Firebase stand-in serves. */
    public static void setFirebaseNode(String path, JsonElement value) {
        store().setFirebaseNode(path, value);
    }

    /** Sets server_status of the splash config node. */
    public static void setServerStatus(boolean restrictAccess, String restrictMessage) {
        JsonObject status = new JsonObject();
        status.addProperty("restrict_access", restrictAccess);
        status.addProperty("restrict_msg", restrictMessage);
        store().patchFirebaseNode(Store.FIREBASE_NODE, "server_status", status);
    }

    /** Sets app_upgrade of the splash config node. */
    public static void setAppUpgrade(long prodAppVersion, boolean forceUpgrade, boolean recommendedUpgrade,
                                     String message, long reqLoginVersion) {
        JsonObject upgrade = new JsonObject();
        upgrade.addProperty("prodAppVersion", prodAppVersion);
        upgrade.addProperty("isForceUpgrade", forceUpgrade);
        upgrade.addProperty("isRecommendedUpgrade", recommendedUpgrade);
        upgrade.addProperty("message", message);
        upgrade.addProperty("reqLoginVersion", reqLoginVersion);
        store().patchFirebaseNode(Store.FIREBASE_NODE, "app_upgrade", upgrade);
    }

    /**
     * Admin action: sets one client setting, at a dotted path under client_settings (e.g.
     * "redeemption_config.mulltiCouponScan"), to a JSON value; partners receive it at their next login.
     */
    public static void setClientSetting(String path, JsonElement value) {
        Store s = store();
        synchronized (s) {
            JsonObject node = s.section("client_settings");
            String[] keys = path.split("\\.");
            for (int i = 0; i < keys.length - 1; i++) {
                if (!(node.get(keys[i]) instanceof JsonObject)) {
                    node.add(keys[i], new JsonObject());
                }
                node = node.getAsJsonObject(keys[i]);
            }
            node.add(keys[keys.length - 1], value);
        }
    }

    /** Admin action: sets the partner's KYC status (0 rejected, 1 pending, 2 approved) and that of their latest KYC form submissions. */
    public static void setKycStatus(String mobile, int status) {
        Store s = store();
        synchronized (s) {
            JsonObject partner = requirePartner(s, mobile);
            partner.addProperty("kyc_status", status);
            String name = status == 2 ? KycApi.APPROVED : status == 1 ? KycApi.PENDING : KycApi.REJECTED;
            for (JsonObject record : s.where("kyc_data", "ptnr_id", Json.integer(partner, "id", 0))) {
                record.addProperty("status", name);
                record.addProperty("update_date", Store.now());
            }
        }
    }

    /** Admin action: moves an order to a status (order_status_names); delivering it (3) confirms its pending points. */
    public static void setOrderStatus(int orderId, int status) {
        Store s = store();
        synchronized (s) {
            JsonObject order = s.find("orders", "id", orderId);
            if (order == null) {
                throw new IllegalArgumentException("no order " + orderId);
            }
            int before = Json.integer(order, "status", 0);
            order.addProperty("status", status);
            order.addProperty("status_name", OrdersApi.statusName(s, status));
            order.addProperty("last_updated", Store.now());
            JsonObject partner = s.partnerById(Json.integer(order, "ptnr_id", 0));
            int points = Json.integer(order, "earned_points", 0);
            if (partner != null && before != 3 && status == 3 && points > 0) {
                partner.addProperty("pen_points", Math.max(0, Json.integer(partner, "pen_points", 0) - points));
                partner.addProperty("conf_points", Json.integer(partner, "conf_points", 0) + points);
                for (JsonObject t : s.where("reward_transactions", "order_id", orderId)) {
                    t.addProperty("status", 1);
                    t.addProperty("status_name", "Confirmed");
                    t.addProperty("last_updated", Store.now());
                }
            }
        }
    }

    /** Admin action: sets or clears (null) a partner's PIN. */
    public static void setPin(String mobile, String pin) {
        Store s = store();
        synchronized (s) {
            requirePartner(s, mobile).addProperty("pin", pin == null ? "" : pin);
        }
    }

    /** Admin action: ends every session of the partner (their tokens then answer 401). */
    public static void revokeSessions(String mobile) {
        Store s = store();
        synchronized (s) {
            s.revokeAllTokens(Json.integer(requirePartner(s, mobile), "id", 0));
        }
    }

    /** Whether the token is a live session. */
    public static boolean isSessionLive(String token) {
        Store s = store();
        synchronized (s) {
            return s.isSessionLive(token);
        }
    }

    /** A copy of the partner record (including server-only keys such as pin, points, wallet). */
    public static JsonObject partner(String mobile) {
        Store s = store();
        synchronized (s) {
            JsonObject partner = s.partnerByMobile(mobile);
            return partner == null ? null : partner.deepCopy();
        }
    }

    private static JsonObject requirePartner(Store s, String mobile) {
        JsonObject partner = s.partnerByMobile(mobile);
        if (partner == null) {
            throw new IllegalArgumentException("no partner with mobile " + mobile);
        }
        return partner;
    }

    /** Texts the SMS gateway stand-in has "sent", oldest first. */
    public static List<Sms> sentSms() {
        return Log.sentSms();
    }

    /** The OTP in the last SMS sent to this mobile, or null. */
    public static String lastOtp(String mobile) {
        return Log.lastOtp(mobile);
    }

    // ---- HTTP -----------------------------------------------------------------------------------

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            byte[] body = readAll(exchange.getRequestBody());
            Router activeRouter;
            Store activeStore;
            synchronized (Backend.class) {
                activeRouter = router;
                activeStore = store;
            }
            if (activeRouter == null) {
                send(exchange, 503, "application/json", Json.bytes(Envelope.error(503, "Server stopped")));
                return;
            }
            if (path.startsWith("/firebase/") || path.startsWith("/api/firebase/")) {
                FirebaseNode.handle(exchange, activeStore, method, path.substring(path.indexOf("/firebase/") + "/firebase/".length()), body);
                return;
            }
            if (path.startsWith("/files/")) {
                FileHost.handle(exchange, activeStore, method, path.substring("/files/".length()));
                return;
            }
            if (!path.startsWith("/api/")) {
                send(exchange, 404, "application/json", Json.bytes(Envelope.error(404, "Not found")));
                return;
            }
            String endpoint = path.substring("/api/".length());
            Request request = new Request(endpoint, method, exchange.getRequestHeaders(), body, activeStore);
            Reply reply = activeRouter.dispatch(request);
            Log.info(method + " " + endpoint + " -> " + reply.status + (reply.logNote == null ? "" : " " + reply.logNote));
            send(exchange, reply.status, "application/json; charset=utf-8", expand(Json.GSON.toJson(reply.body)));
        } catch (Throwable t) {
            Log.error("request failed: " + exchange.getRequestURI(), t);
            send(exchange, 500, "application/json", Json.bytes(Envelope.error(500, "Internal server error")));
        } finally {
            exchange.close();
        }
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    private static void requireRunning() {
        if (server == null) {
            throw new IllegalStateException("backend not started; call Backend.start()");
        }
    }

    /**
     * Runs the server alone until killed. Optional argument: the port (default: a free one).
     * Prints the API and Firebase URLs.
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        String url = start(port);
        System.out.println("API base URL: " + url);
        System.out.println("Firebase node: " + firebaseUrl() + Store.FIREBASE_NODE);
        System.out.println("Pass -D" + API_URL_PROPERTY + "=" + url + " to the app. Ctrl-C stops.");
        Runtime.getRuntime().addShutdownHook(new Thread(Backend::stop));
        Thread.currentThread().join();
    }

    /** One "sent" SMS. */
    public static final class Sms {
        public final String mobile;
        public final String text;
        public final String otp;
        public final long time;

        Sms(String mobile, String text, String otp) {
            this.mobile = mobile;
            this.text = text;
            this.otp = otp;
            this.time = System.currentTimeMillis();
        }

        @Override
        public String toString() {
            return "SMS to " + mobile + ": " + text;
        }
    }

    /** Seed data writes "@files@/" and "@api@/" for the server's own file and API roots. */
    static byte[] expand(String json) {
        String base;
        synchronized (Backend.class) {
            base = root;
        }
        if (base != null) {
            json = json.replace("@files@/", base + "files/").replace("@api@/", base + "api/");
        }
        return json.getBytes(StandardCharsets.UTF_8);
    }
}

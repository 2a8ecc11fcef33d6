package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the partner REST server stand-in: its database. The whole state is a JSON tree seeded
 * from the resource backend/seed.json (stubs/backend/data/backend/seed.json; the system property
 * pc.backend.data may name another file), plus the sessions and OTPs made while running.
 * Callers hold the store's monitor (Router does) while they read or change it.
 */
public final class Store {

    public static final String FIREBASE_NODE = "eaglecoats_release";
    static final String SEED_RESOURCE = "backend/seed.json";
    static final long OTP_TTL_MILLIS = 10 * 60 * 1000L;
    static final int OTP_MAX_ATTEMPTS = 5;

    private final JsonObject data;
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, Otp> otps = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private static final class Otp {
        final String code;
        final String purpose;
        final long expires;
        int attempts;

        Otp(String code, String purpose, long expires) {
            this.code = code;
            this.purpose = purpose;
            this.expires = expires;
        }
    }

    private Store(JsonObject data) {
        this.data = data;
        expandDates(data);
    }

    private static final Pattern DATE_TOKEN = Pattern.compile("@(now|today)([+-][0-9]+)d@");

    /** Seed strings "@now-Nd@" / "@today+Nd@" become dates N days from now, so seeded history stays recent. */
    private static JsonElement expandDates(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                entry.setValue(expandDates(entry.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, expandDates(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = DATE_TOKEN.matcher(e.getAsString());
            if (m.find()) {
                Date when = new Date(System.currentTimeMillis() + Long.parseLong(m.group(2).replace("+", "")) * 86_400_000L);
                String pattern = "now".equals(m.group(1)) ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
                return new JsonPrimitive(m.replaceFirst(new SimpleDateFormat(pattern).format(when)));
            }
        }
        return e;
    }

    static Store load() throws IOException {
        String file = System.getProperty("pc.backend.data");
        if (file != null && !file.isEmpty()) {
            return fromText(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        }
        InputStream in = Store.class.getClassLoader().getResourceAsStream(SEED_RESOURCE);
        if (in != null) {
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new Store(JsonParser.parseReader(reader).getAsJsonObject());
            }
        }
        Path local = Paths.get("stubs/backend/data", SEED_RESOURCE);
        if (Files.exists(local)) {
            return fromText(new String(Files.readAllBytes(local), StandardCharsets.UTF_8));
        }
        throw new IOException("seed data " + SEED_RESOURCE + " not found on the class path");
    }

    static Store fromText(String json) {
        return new Store(JsonParser.parseString(json).getAsJsonObject());
    }

    /** The whole state (live; hold the store's monitor while changing it). */
    public JsonObject data() {
        return data;
    }

    public JsonArray list(String name) {
        JsonElement e = data.get(name);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            data.add(name, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    public JsonObject section(String name) {
        JsonElement e = data.get(name);
        if (e == null || !e.isJsonObject()) {
            JsonObject o = new JsonObject();
            data.add(name, o);
            return o;
        }
        return e.getAsJsonObject();
    }

    /** First record of the list whose key holds the value (compared as text). */
    public JsonObject find(String listName, String key, Object value) {
        String wanted = String.valueOf(value);
        for (JsonElement e : list(listName)) {
            if (e.isJsonObject() && wanted.equals(Json.str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Records of the list whose key holds the value (compared as text). */
    public List<JsonObject> where(String listName, String key, Object value) {
        String wanted = String.valueOf(value);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(listName)) {
            if (e.isJsonObject() && wanted.equals(Json.str(e.getAsJsonObject(), key))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** Next id for the list: one more than the largest "id" in it. */
    public int nextId(String listName) {
        int max = 0;
        for (JsonElement e : list(listName)) {
            if (e.isJsonObject()) {
                max = Math.max(max, Json.integer(e.getAsJsonObject(), "id", 0));
            }
        }
        return max + 1;
    }

    public String message(String key, String fallback) {
        return Json.str(section("messages"), key, fallback);
    }

    // ---- partners and sessions --------------------------------------------------------------

    public JsonObject partnerByMobile(String mobile) {
        return mobile == null ? null : find("partners", "mobile", mobile.trim());
    }

    public JsonObject partnerById(int id) {
        return find("partners", "id", id);
    }

    public String issueToken(JsonObject partner) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        sessions.put(token.toString(), Json.integer(partner, "id", 0));
        return token.toString();
    }

    public JsonObject partnerForToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        Integer id = sessions.get(token);
        if (id == null) {
            return null;
        }
        JsonObject partner = partnerById(id);
        if (partner == null || Json.integer(partner, "active", 1) == 0) {
            return null;
        }
        return partner;
    }

    public boolean revokeToken(String token) {
        return sessions.remove(token) != null;
    }

    public void revokeAllTokens(int partnerId) {
        sessions.values().removeIf(id -> id == partnerId);
    }

    public boolean isSessionLive(String token) {
        return sessions.containsKey(token);
    }

    // ---- OTPs ---------------------------------------------------------------------------------

    /** Makes a 4-digit OTP for the mobile and purpose ("signup", "reset", "form"...) and texts it. */
    public String sendOtp(String mobile, String purpose) {
        String code = String.format("%04d", random.nextInt(10000));
        otps.put(mobile + "|" + purpose, new Otp(code, purpose, System.currentTimeMillis() + OTP_TTL_MILLIS));
        String template = message("sms_otp", "%s is your OTP to verify your mobile number. It is valid for 10 minutes.");
        Log.sms(mobile, String.format(template, code), code);
        return code;
    }

    /** Checks the OTP; a good one is used up. Throws ApiError with the message the app shows. */
    public void checkOtp(String mobile, String purpose, String code) {
        String key = mobile + "|" + purpose;
        Otp otp = otps.get(key);
        if (otp == null || System.currentTimeMillis() > otp.expires) {
            otps.remove(key);
            throw ApiError.invalid(message("otp_expired", "OTP expired or not requested. Please request a new OTP."));
        }
        if (code == null || !otp.code.equals(code.trim())) {
            otp.attempts++;
            if (otp.attempts >= OTP_MAX_ATTEMPTS) {
                otps.remove(key);
            }
            throw ApiError.invalid(message("otp_invalid", "Invalid OTP. Please enter the correct OTP."));
        }
        otps.remove(key);
    }

    // ---- Firebase stand-in ----------------------------------------------------------------------

    public synchronized JsonElement firebaseNode(String path) {
        JsonElement node = section("firebase");
        for (String part : path.split("/")) {
            if (part.isEmpty()) {
                continue;
            }
            if (node == null || !node.isJsonObject()) {
                return null;
            }
            node = node.getAsJsonObject().get(part);
        }
        return node == null ? null : node.deepCopy();
    }

    public synchronized void setFirebaseNode(String path, JsonElement value) {
        JsonObject parent = section("firebase");
        String[] parts = path.split("/");
        for (int i = 0; i < parts.length - 1; i++) {
            if (parts[i].isEmpty()) {
                continue;
            }
            JsonElement child = parent.get(parts[i]);
            if (child == null || !child.isJsonObject()) {
                child = new JsonObject();
                parent.add(parts[i], child);
            }
            parent = child.getAsJsonObject();
        }
        String last = parts[parts.length - 1];
        if (value == null || value.isJsonNull()) {
            parent.remove(last);
        } else {
            // An empty object passed as the value is stored here and read back as {} in this stub,
            // unlike the Firebase Realtime Database, which keeps no empty nodes, so a later read
            // of that path there gives null.
            parent.add(last, value.deepCopy());
        }
    }

    public synchronized void patchFirebaseNode(String path, String key, JsonElement value) {
        setFirebaseNode(path + "/" + key, value);
    }

    /** Merges the object's keys into the node (Firebase REST PATCH). */
    public synchronized void mergeFirebaseNode(String path, JsonObject values) {
        for (Iterator<Map.Entry<String, JsonElement>> it = values.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, JsonElement> entry = it.next();
            patchFirebaseNode(path, entry.getKey(), entry.getValue());
        }
    }

    // ---- misc ---------------------------------------------------------------------------------

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    String randomDigits(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) {
            s.append(random.nextInt(10));
        }
        return s.toString();
    }
}

package firebasecloud;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for FCM's registrations service (fcmregistrations.googleapis.com, out of reach here),
 * where the real firebase-messaging library's TopicSubscriptionClient subscribes the app instance
 * to a topic and unsubscribes it (POST .../registrations/INSTALLATION_ID/topicSubscriptions/TOPIC
 * :subscribe or :unsubscribe, authorised by an auth token of that installation). Runs as a Robolectric
 * shadow of that client's connection factory (robolectric.properties): the connection it hands
 * out answers in memory, keeps each installation's topics and logs every change ("[firebase] ...").
 */
@Implements(className = "com.google.firebase.messaging.TopicSubscriptionClient", isInAndroidSdk = false)
public class TopicRegistrationsShadow {
    private static final Pattern PATH = Pattern.compile("/v1/projects/[^/]+/registrations/([^/]+)/topicSubscriptions/([^/]+):(subscribe|unsubscribe)");
    private static final Map<String, Set<String>> topics = new HashMap<>();

    @Implementation
    protected HttpURLConnection createConnection(URL url) {
        return new Call(url);
    }

    /** The topics an installation (an app instance) is subscribed to. */
    public static Set<String> topics(String installationId) {
        synchronized (topics) {
            return new HashSet<>(topics.getOrDefault(installationId, Set.of()));
        }
    }

    /** One request to the service, answered when the client asks for the response. */
    private static final class Call extends HttpURLConnection {
        private final ByteArrayOutputStream body = new ByteArrayOutputStream();

        Call(URL url) {
            super(url);
        }

        @Override
        public void connect() {
        }

        @Override
        public OutputStream getOutputStream() {
            return body;
        }

        @Override
        public int getResponseCode() {
            if (responseCode == -1) answer();
            return responseCode;
        }

        @Override
        public String getResponseMessage() {
            getResponseCode();
            return responseMessage;
        }

        private void answer() {
            Matcher path = PATH.matcher(url.getPath());
            if (!"POST".equals(method) || !path.matches()) {
                respond(404, "Not Found");
            } else if (!path.group(1).equals(InstallationsShadow.installationOf(getRequestProperty("x-goog-firebase-installations-auth")))) {
                respond(401, "Unauthorized");
            } else {
                String installation = path.group(1);
                String topic = URLDecoder.decode(path.group(2), StandardCharsets.UTF_8);
                boolean subscribe = path.group(3).equals("subscribe");
                synchronized (topics) {
                    Set<String> held = topics.computeIfAbsent(installation, key -> new HashSet<>());
                    if (subscribe) held.add(topic);
                    else held.remove(topic);
                }
                System.out.println(LocalDateTime.now() + " [firebase] installation " + installation
                        + (subscribe ? " subscribed to topic " : " unsubscribed from topic ") + topic);
                respond(200, "OK");
            }
        }

        private void respond(int code, String message) {
            responseCode = code;
            responseMessage = message;
        }

        @Override
        public void disconnect() {
        }

        @Override
        public boolean usingProxy() {
            return false;
        }
    }
}

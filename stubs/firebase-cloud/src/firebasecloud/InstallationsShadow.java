package firebasecloud;

import com.google.firebase.installations.remote.FirebaseInstallationServiceClient;
import com.google.firebase.installations.remote.InstallationResponse;
import com.google.firebase.installations.remote.TokenResult;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the Firebase Installations service (firebaseinstallations.googleapis.com, out of
 * reach here), which the real firebase-installations library calls through
 * FirebaseInstallationServiceClient. Runs as a Robolectric shadow of that client
 * (robolectric.properties), for the two calls the library makes: it registers the installation
 * id the app made with a refresh token, and issues auth tokens (valid one hour) for it.
 */
@Implements(value = FirebaseInstallationServiceClient.class, isInAndroidSdk = false)
public class InstallationsShadow {
    private static final long TOKEN_SECONDS = 3600;
    private static final SecureRandom random = new SecureRandom();
    private static final Map<String, String> refreshTokens = new HashMap<>();
    private static final Map<String, String> authTokens = new HashMap<>();

    @Implementation
    protected InstallationResponse createFirebaseInstallation(String apiKey, String fid, String projectId, String appId, String iidToken) {
        String refreshToken = "1_" + random(32);
        synchronized (refreshTokens) {
            refreshTokens.put(fid, refreshToken);
        }
        System.out.println(LocalDateTime.now() + " [firebase] installation " + fid + " registered for " + appId);
        return InstallationResponse.builder().setUri("projects/" + projectId + "/installations/" + fid).setFid(fid)
                .setRefreshToken(refreshToken).setAuthToken(authToken(fid)).setResponseCode(InstallationResponse.ResponseCode.OK).build();
    }

    @Implementation
    protected TokenResult generateAuthToken(String apiKey, String fid, String projectId, String refreshToken) {
        synchronized (refreshTokens) {
            if (!refreshToken.equals(refreshTokens.get(fid))) {
                return TokenResult.builder().setResponseCode(TokenResult.ResponseCode.AUTH_ERROR).build();
            }
        }
        return authToken(fid);
    }

    /** The installation the service issued this auth token to, if any. */
    static String installationOf(String authToken) {
        synchronized (refreshTokens) {
            return authTokens.get(authToken);
        }
    }

    private static TokenResult authToken(String fid) {
        String token = "eyJ" + random(48);
        synchronized (refreshTokens) {
            authTokens.put(token, fid);
        }
        return TokenResult.builder().setToken(token).setTokenExpirationTimestamp(TOKEN_SECONDS)
                .setResponseCode(TokenResult.ResponseCode.OK).build();
    }

    private static String random(int size) {
        byte[] bytes = new byte[size];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}

package app.api;

/**
 * Handle on the app's REST access, created once by AppContainer and shared by its holders.
 */
public final class ApiClient {

    public ApiClient() {
    }
}

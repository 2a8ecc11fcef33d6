package app.data;

/**
 * Observer factory held by AppContainer.
 */
public final class ResponseObserver {

    public ResponseObserver() {
    }
}

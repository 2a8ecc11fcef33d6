package app.data;

import app.api.ApiClient;

/**
 * Repository over the shared ApiClient.
 */
public final class ApiRepository {

    public final ApiClient client;

    public ApiRepository(ApiClient client) {
        this.client = client;
    }
}

package app.di;

import androidx.lifecycle.d0_2;

import app.api.ApiClient;
import app.data.ApiRepository;
import app.data.ResponseObserver;

public final class AppContainer {
    public ApiClient client = new ApiClient();
    /**
     * Initializers run in declaration order, so client is already set here. Reassigning client
     * later does not reach repository.
     */
    public final ApiRepository repository = new ApiRepository(client);
    public final ResponseObserver observerFactory = new ResponseObserver();
    public final d0_2 cache = new d0_2(16, client);
}

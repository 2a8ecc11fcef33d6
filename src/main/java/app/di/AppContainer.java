/*
 * Builds one ApiClient and hands that same instance to the repository and the cache. Field
 * initialisers run top to bottom, so client is set before both use it.
 */
package app.di;

import app.cart.DaoHolder;

import app.api.ApiClient;
import app.data.ApiRepository;
import app.data.ResponseObserver;

public final class AppContainer {
    public ApiClient client = new ApiClient();
    public final ApiRepository repository = new ApiRepository(client);
    public final ResponseObserver observerFactory = new ResponseObserver();
    public final DaoHolder<Object> cache = new DaoHolder<>(16, client);
}

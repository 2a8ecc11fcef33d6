/*
 * Provider whose get returns null on every call.
 */
package app.inject;

import com.google.firebase.inject.Provider;

public final class NullProvider implements Provider<Object> {

    @Override
    public final Object get() {
        return null;
    }

}

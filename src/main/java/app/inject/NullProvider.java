package app.inject;

import fa.b_2;

public final class NullProvider implements b_2 {

    @Override
    public final Object get() {
        // Always returns null, so callers of get must handle null.
        return null;
    }

}

package app.authentication.presenter;

import io.reactivex.functions.Function;

public final class ItemMapper implements Function {

    /**
     * Single shared instance; the private constructor keeps callers on INSTANCE.
     */
    public static final ItemMapper INSTANCE = new ItemMapper();

    private ItemMapper() {
    }

    // Every value fails here: the cast is checked, then nothing is returned.
    @Override
    public final Object apply(Object value) {
        AuthState it = (AuthState) value;
        throw null;
    }
}

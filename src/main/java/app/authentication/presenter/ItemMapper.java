package app.authentication.presenter;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.functions.Function;

public final class ItemMapper implements Function<Object, List<AuthenticatorItem>> {

    /**
     * Single shared instance; the private constructor keeps callers on INSTANCE.
     */
    public static final ItemMapper INSTANCE = new ItemMapper();

    private ItemMapper() {
    }

    // The reply carries the list; a reply without one gives an empty list.
    @Override
    public final List<AuthenticatorItem> apply(Object value) {
        AuthState it = (AuthState) value;
        return it.data != null ? it.data : new ArrayList<>();
    }
}

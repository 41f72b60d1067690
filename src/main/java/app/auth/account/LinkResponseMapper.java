/*
 * RxJava mapper from an EmptyAccountResult to its linked-account list, shared as one INSTANCE;
 * AccountModelImpl.loadServices uses it.
 */
package app.auth.account;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.functions.Function;

public final class LinkResponseMapper implements Function<Object, List<AccountDataItem>> {
    public static final LinkResponseMapper INSTANCE = new LinkResponseMapper();

    private LinkResponseMapper() {
    }

    @Override
    public final List<AccountDataItem> apply(Object value) {
        // Null data becomes a fresh empty list; input of another type throws ClassCastException.
        EmptyAccountResult result = (EmptyAccountResult) value;
        return result.data != null ? result.data : new ArrayList<>();
    }
}

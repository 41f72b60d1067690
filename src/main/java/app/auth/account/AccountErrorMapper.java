/*
 * RxJava mapper that turns an AuthErrorResponse into its list of service items, shared through a
 * single INSTANCE.
 */
package app.auth.account;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.functions.Function;

public final class AccountErrorMapper implements Function<Object, List<ServiceItem>> {
    public static final AccountErrorMapper INSTANCE = new AccountErrorMapper();

    private AccountErrorMapper() {
    }

    @Override
    public final List<ServiceItem> apply(Object value) {
        // Input of another type throws ClassCastException; null data yields a fresh empty list,
        // never null.
        AuthErrorResponse response = (AuthErrorResponse) value;
        return response.data != null ? response.data : new ArrayList<>();
    }
}

package app.auth.account;

import w.b.v.e;

/**
 * One shared instance; the private constructor prevents creating others.
 */
public final class AccountErrorMapper implements e {
    public static final AccountErrorMapper INSTANCE = new AccountErrorMapper();

    private AccountErrorMapper() {
    }

    @Override
    public final Object apply(Object s) {
        AuthErrorResponse response = (AuthErrorResponse) s;
        throw null;
    }
}

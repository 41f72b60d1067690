package app.auth.account;

import w.b.v.e;

/**
 * Shared instance used in AccountModelImpl.loadServices; the constructor is private.
 */
public final class LinkResponseMapper implements e {
    public static final LinkResponseMapper INSTANCE = new LinkResponseMapper();

    private LinkResponseMapper() {
    }

    @Override
    public final Object apply(Object s) {
        EmptyAccountResult result = (EmptyAccountResult) s;
        throw null;
    }
}

/*
 * Rx consumer that casts each value to CookieResponse and shows it through the presenter's view;
 * other types throw ClassCastException.
 */
package p.k0.a.a.a.login;

public final class SessionConsumer implements io.reactivex.functions.Consumer {
    private final LoginPresenterImpl presenter;

    public SessionConsumer(LoginPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        LoginPresenterImpl loginPresenterImpl = this.presenter;
        CookieResponse cookieResponse = (CookieResponse) value;
        loginPresenterImpl.view.showCookie(cookieResponse);
    }
}

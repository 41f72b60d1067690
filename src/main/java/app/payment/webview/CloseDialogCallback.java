package app.payment.webview;

/**
 * No action; used for error codes other than "08" and "-99".
 */
public class CloseDialogCallback implements p.f.a.a.k.a {
    @Override
    public void a() {
    }
}

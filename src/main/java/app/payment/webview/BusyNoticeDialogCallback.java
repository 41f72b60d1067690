package app.payment.webview;

/**
 * No action when the busy message follows a null or empty result.
 */
public class BusyNoticeDialogCallback implements p.f.a.a.k.a {
    @Override
    public void a() {
    }
}

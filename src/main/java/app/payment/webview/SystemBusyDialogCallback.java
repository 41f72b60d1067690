package app.payment.webview;

/**
 * No action when the busy message follows a null parsed response.
 */
public class SystemBusyDialogCallback implements p.f.a.a.k.a {
    @Override
    public void a() {
    }
}

package app.payment.webview;

/**
 * No action after the no-network dialog is dismissed by its button.
 */
public class NetworkErrorDialogCallback implements p.f.a.a.k.a {
    @Override
    public void a() {
    }
}

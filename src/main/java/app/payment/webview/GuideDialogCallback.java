package app.payment.webview;

/**
 * No action; the dialog's own close handling is all that runs.
 */
public class GuideDialogCallback implements p.f.a.a.k.a {
    @Override
    public void a() {
    }
}

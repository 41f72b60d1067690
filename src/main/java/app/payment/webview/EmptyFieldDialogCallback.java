package app.payment.webview;

/**
 * No action after the empty-field dialog is dismissed by its button.
 */
public class EmptyFieldDialogCallback implements p.f.a.a.k.a {
    @Override
    public void a() {
    }
}

package app.finance.service.ui;

/**
 * Callback for the amount error dialog's button; it performs no action.
 */
public class ErrorDismissListener implements p.f.a.a.k.a {

    @Override
    public void a() {

    }
}

package app.finance.service.ui;

/**
 * Callback for the offline notice dialog's button; it performs no action.
 */
public class NetworkDismissListener implements p.f.a.a.k.a {

    @Override
    public void a() {
    }
}

package app.wallet.transfer;

/**
 * Empty callback for the shared okDialog button; adds no action.
 */
public class OkDismissCallback implements p.f.a.a.k.a {
    @Override
    public void a() {
    }
}

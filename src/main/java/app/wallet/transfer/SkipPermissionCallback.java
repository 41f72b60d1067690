package app.wallet.transfer;

/**
 * Empty callback for the permission dialog's skip button; adds nothing.
 */
public class SkipPermissionCallback implements p.f.a.a.k.a {
    @Override
    public void a() {

    }
}

package app.wallet.transfer;

/**
 * Empty callback for the dialog shown when no wallet user is found.
 */
public class UserNotFoundDialogCallback implements p.f.a.a.k.a {
    @Override
    public void a() {

    }
}

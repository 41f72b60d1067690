package app.wallet.transfer;

/**
 * Empty callback for the dialog shown when the response is null.
 */
public class ServerDownDialogCallback implements p.f.a.a.k.a {
    @Override
    public void a() {

    }
}

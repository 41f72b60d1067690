package app.wallet.transfer;

/**
 * Empty callback for the dialog shown on a non-"00" error code.
 */
public class ErrorCodeDialogCallback implements p.f.a.a.k.a{
    @Override
    public void a() {

    }
}

package app.wallet.transfer;

/**
 * Callback with an empty a(), so the code 235 dialog's button triggers no further action here.
 */
public class PhoneBanDialogAction implements p.f.a.a.k.a {

    @Override
    public void a() {

    }
}

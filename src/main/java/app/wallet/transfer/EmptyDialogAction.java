package app.wallet.transfer;

/**
 * Dialog callback whose a() does nothing; used where the button needs no follow-up.
 */
public class EmptyDialogAction implements p.f.a.a.k.a {
    @Override
    public void a() {

    }
}

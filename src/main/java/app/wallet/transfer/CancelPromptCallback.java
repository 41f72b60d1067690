package app.wallet.transfer;

/**
 * Empty callback for the skip button of the login prompt.
 */
public class CancelPromptCallback implements p.f.a.a.k.a {

    @Override
    public void a() {

    }
}

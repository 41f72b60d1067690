package app.billpayment.fragment;

/**
 * Empty callback body, so invoking it changes no state at all.
 */
public class ContinueDialogCallback implements p.f.a.a.k.a {
    @Override
    public void a() {
    }
}

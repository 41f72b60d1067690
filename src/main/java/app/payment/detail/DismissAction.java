package app.payment.detail;

/**
 * Empty callback: the click it is attached to runs no code here.
 */
public class DismissAction implements p.f.a.a.k.a {

    @Override
    public void a() {

    }
}

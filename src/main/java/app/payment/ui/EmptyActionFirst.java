package app.payment.ui;

/**
 * a() has no effect. Pass an instance where an action is required but nothing should run.
 */
public class EmptyActionFirst implements p.f.a.a.k.a {

    @Override
    public void a() {

    }
}

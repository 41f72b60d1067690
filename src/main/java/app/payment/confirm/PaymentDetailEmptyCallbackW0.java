package app.payment.confirm;

/**
 * Implements a() with an empty body, so invoking it has no effect.
 */
public class PaymentDetailEmptyCallbackW0 implements p.f.a.a.k.a {
    @Override
    public void a() {
    }
}

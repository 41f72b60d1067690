package app.electric.payment.step;

public class EmptyCallbackF implements p.f.a.a.k.a {

    @Override
    public void a() {
    }
}

package app.electric.payment.step;

public class EmptyCallbackI implements p.f.a.a.k.a {

    @Override
    public void a() {
    }
}

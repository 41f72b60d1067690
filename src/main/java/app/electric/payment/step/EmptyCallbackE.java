package app.electric.payment.step;

public class EmptyCallbackE implements p.f.a.a.k.a {

    @Override
    public void a() {
    }
}

package app.electric.payment.step;

public class NoOpCallbackB implements p.f.a.a.k.a {
    @Override
    public void a() {

    }
}

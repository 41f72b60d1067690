package app.electric.payment.step;

public class EmptyCallbackH implements p.f.a.a.k.a {

    @Override
    public void a() {
    }
}

package app.billing.inquire;

public class NoOpCallback4 implements p.f.a.a.k.a {
    public NoOpCallback4() {
    }

    @Override
    public void a() {
    }
}

package app.billing.inquire;

public class NoOpCallback22 implements p.f.a.a.k.a {
    public NoOpCallback22() {
    }

    @Override
    public void a() {
    }
}

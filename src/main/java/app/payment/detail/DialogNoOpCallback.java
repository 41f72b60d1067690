package app.payment.detail;

public class DialogNoOpCallback implements p.f.a.a.k.a {
    @Override
    public void a() {
    }
}

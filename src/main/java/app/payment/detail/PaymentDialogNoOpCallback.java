package app.payment.detail;

public class PaymentDialogNoOpCallback implements p.f.a.a.k.a {
    @Override
    public void a() {
    }
}

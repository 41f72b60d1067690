package app.payment.detail;

public class BankDialogNoOpCallback implements p.f.a.a.k.a {
    @Override
    public void a() {
    }
}

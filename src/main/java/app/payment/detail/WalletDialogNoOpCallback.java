package app.payment.detail;

public class WalletDialogNoOpCallback implements p.f.a.a.k.a {
    @Override
    public void a() {
    }
}

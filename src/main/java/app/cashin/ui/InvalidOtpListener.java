package app.cashin.ui;

/**
 * CashInOtpFragment passes this with the dialog it shows for a blank OTP.
 */
public class InvalidOtpListener implements p.f.a.a.k.a {

    // Nothing to do when the invalid OTP dialog is closed
    @Override
    public void a() {
    }
}

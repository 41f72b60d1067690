package app.core.otp.api;

/**
 * Declares no methods; CheckStatusObserver casts it to
 * ActivityPaymentOtpConfirm.OtpStatusListener.
 */
public interface OtpListener {
}

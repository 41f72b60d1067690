/*
 * Presenter type for the OTP screens; it declares no methods, so callers cast to OtpPresenterImpl.
 */
package dorrinex.inforpersonal.newphone;

public interface OtpPresenter {
}

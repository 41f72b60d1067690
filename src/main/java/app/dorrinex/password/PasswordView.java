package app.dorrinex.password;

import app.core.address.IdentifyResult;

/**
 * Screen contract for password change, covering success with a result and errors as message text.
 */
public interface PasswordView {

    void showError(String message);
    void showSuccess(IdentifyResult result);
}

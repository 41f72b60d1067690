package app.dorrinex.biometric;

import app.core.address.IdentifyResult;

/**
 * Screen contract for biometric settings; only showResult and showError are called from these
 * consumers and handlers.
 */
public interface BiometricView {
    void showError(String error);
    void showMessage(String message);
    void showResult(IdentifyResult result);
    void showWarning(String warning);
}

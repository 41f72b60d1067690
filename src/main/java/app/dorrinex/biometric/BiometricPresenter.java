package app.dorrinex.biometric;

/**
 * Marker interface for the biometric presenter; it declares no methods.
 */
public interface BiometricPresenter {}

package app.dorrinex.biometric;

/**
 * Marker interface for the biometric business layer; it declares no methods.
 */
public interface BiometricInteractor {}

package app.dorrinex.biometric;

/**
 * Marker interface for biometric events; it declares no methods.
 */
public interface BiometricEvents {}

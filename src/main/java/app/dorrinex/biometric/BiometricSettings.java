package app.dorrinex.biometric;

/**
 * Holds whether biometric login is enabled, fixed at construction.
 */
public class BiometricSettings {
    public boolean enabled;

    public BiometricSettings(boolean enabled) {
        this.enabled = enabled;
    }
}

package app.service.registry.config;

/**
 * A new instance starts with enabled false.
 */
public class FeatureToggle {
    public boolean enabled;
}

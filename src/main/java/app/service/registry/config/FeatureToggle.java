package app.service.registry.config;

/**
 * Posted by ConnectionManager when the TCP link comes up (connected true) or fails (false). A new
 * instance starts with connected false.
 */
public class FeatureToggle {
    public boolean connected;
}

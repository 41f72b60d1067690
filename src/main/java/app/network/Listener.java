package app.network;

/**
 * Declares no methods, so an implementer has nothing to provide.
 */
public interface Listener {
}

package app.core.address;

/**
 * Marker interface for the identify presenter; it declares no methods.
 */
public interface IdentifyPresenter {}

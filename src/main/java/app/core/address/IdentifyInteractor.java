/*
 * Marker interface for the identify business layer; it declares no methods.
 */
package app.core.address;

public interface IdentifyInteractor {}

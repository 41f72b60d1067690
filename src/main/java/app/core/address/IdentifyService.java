/*
 * Empty interface for the identify package; it declares no methods.
 */
package app.core.address;

public interface IdentifyService {
}

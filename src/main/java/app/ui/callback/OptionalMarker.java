/*
 * Marker interface with no methods, so it declares no behaviour to implement.
 */
package app.ui.callback;

public interface OptionalMarker {
}

/*
 * Empty interface; it declares no members.
 */
package vendor.play.platform.services.common.internal;

public interface Marker {
}

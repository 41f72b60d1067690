/*
 * Orientation listener stub; disconnect unregisters each instance through a LocationUpdateRequest
 * removal.
 */
package app.location.internal;

import app.location.DeviceOrientationListenerStub;

public final class PendingRequestCallback extends DeviceOrientationListenerStub {
}

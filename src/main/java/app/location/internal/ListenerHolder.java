/*
 * Binder callback wrapping a CallbackHolder that can detach it from its listener and key, which
 * LocationClientImpl does when removing updates.
 */
package app.location.internal;

import app.common.api.internal.CallbackHolder;
import app.location.LocationUpdateCallbackStub;

public final class ListenerHolder extends LocationUpdateCallbackStub {
    public final CallbackHolder listener;

    public final synchronized void clearReferences() {
        this.listener.listener = null;
        this.listener.key = null;
    }

    public ListenerHolder(CallbackHolder callbackHolder) {
        this.listener = callbackHolder;
    }
}

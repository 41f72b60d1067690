package vendor.play.platform.services.common.internal;

import android.os.Bundle;

import vendor.play.platform.services.common.api.internal.ConnectionCallbacks;

/**
 * Forwards both callbacks unchanged to the wrapped ConnectionCallbacks, including a null bundle.
 */
public final class ConnectedCallbackAdapter implements BaseClient.DialogButtonListener {
    public final ConnectionCallbacks callbacks;

    public ConnectedCallbackAdapter(ConnectionCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override // vendor.play.platform.services.common.internal.BaseClient.DialogButtonListener
    public final void onConnected(Bundle bundle) {
        this.callbacks.onConnected(bundle);
    }

    @Override // vendor.play.platform.services.common.internal.BaseClient.DialogButtonListener
    public final void onConnectionSuspended(int cause) {
        this.callbacks.onConnectionSuspended(cause);
    }
}

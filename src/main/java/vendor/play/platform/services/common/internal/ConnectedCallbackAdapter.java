/*
 * Adapts a GoogleApiClient ConnectionCallbacks to BaseGmsClient's BaseConnectionCallbacks by
 * forwarding onConnected and onConnectionSuspended unchanged.
 */
package vendor.play.platform.services.common.internal;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.internal.BaseGmsClient;

public final class ConnectedCallbackAdapter implements BaseGmsClient.BaseConnectionCallbacks {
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

/*
 * Adapts a GoogleApiClient OnConnectionFailedListener to BaseGmsClient's
 * BaseOnConnectionFailedListener, forwarding each ConnectionResult unchanged.
 * ServiceConnectedTask.deliverFailure calls a listener of this type when the owner has one.
 */
package vendor.play.platform.services.common.internal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.common.internal.BaseGmsClient;

public final class FailedCallbackAdapter implements BaseGmsClient.BaseOnConnectionFailedListener {
    public final OnConnectionFailedListener listener;

    public FailedCallbackAdapter(OnConnectionFailedListener listener) {
        this.listener = listener;
    }

    @Override // vendor.play.platform.services.common.internal.BaseClient.ConnectionFailedListener
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        this.listener.onConnectionFailed(connectionResult);
    }
}

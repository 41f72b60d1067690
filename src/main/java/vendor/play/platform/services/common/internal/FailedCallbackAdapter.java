package vendor.play.platform.services.common.internal;

import vendor.play.platform.services.common.ConnectionStatus;
import vendor.play.platform.services.common.api.internal.FailureListener;

public final class FailedCallbackAdapter implements BaseClient.ConnectionFailedListener {
    public final FailureListener listener;

    public FailedCallbackAdapter(FailureListener listener) {
        this.listener = listener;
    }

    @Override // vendor.play.platform.services.common.internal.BaseClient.ConnectionFailedListener
    public final void onConnectionFailed(ConnectionStatus connectionResult) {
        this.listener.onConnectionFailed(connectionResult);
    }
}

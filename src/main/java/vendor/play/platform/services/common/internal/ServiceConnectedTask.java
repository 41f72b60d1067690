/*
 * ConnectionStep run after the service binder arrives; it either finishes the connection or
 * reports failure. deliverSuccess checks the binder's interface descriptor against the owner's and
 * builds the service interface. It then moves the owner to state 4 from 2 or 3 before clearing
 * connectionError and notifying listeners. deliverFailure notifies the owner's failure listener,
 * if any, then the owner itself.
 */
package vendor.play.platform.services.common.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;
import app.util.AppHelper;

public final class ServiceConnectedTask extends ConnectionStep {
    public final BaseClient owner;
    public final IBinder binder;

    public ServiceConnectedTask(BaseClient owner, int connectionState, IBinder binder, Bundle fragmentArgs) {
        super(owner, connectionState, fragmentArgs);
        this.owner = owner;
        this.binder = binder;
    }

    @Override // vendor.play.platform.services.common.internal.ConnectionStep
    public final void deliverFailure(ConnectionResult connectionResult) {
        // The listener is optional; owner.onConnectionFailed runs either way, after it.
        BaseGmsClient.BaseOnConnectionFailedListener failedListener = this.owner.connectionFailedListener;
        if (failedListener != null) {
            failedListener.onConnectionFailed(connectionResult);
        }
        this.owner.onConnectionFailed(connectionResult);
    }

    @Override // vendor.play.platform.services.common.internal.ConnectionStep
    public final boolean deliverSuccess() {
        boolean result = false;
        try {
            IBinder iBinder = this.binder;
            // A null binder makes checkNotNull throw NullPointerException, which the
            // RemoteException catch below does not handle.
            Preconditions.checkNotNull(iBinder);
            String interfaceDescriptor = iBinder.getInterfaceDescriptor();
            if (!this.owner.getServiceDescriptor().equals(interfaceDescriptor)) {
                String descriptor = this.owner.getServiceDescriptor();
                // String.valueOf covers null descriptors. 34 is the length of the two fixed parts:
                // 29 for "service descriptor mismatch: " plus 5 for " vs. ".
                int length = String.valueOf(descriptor).length();
                int length2 = String.valueOf(interfaceDescriptor).length();
                Log.w("GmsClient", AppHelper.appendFourAndReturn(new StringBuilder(length + 34 + length2), "service descriptor mismatch: ", descriptor, " vs. ", interfaceDescriptor));
                return false;
            }
            IInterface serviceInterface = this.owner.createServiceInterface(this.binder);
            // State moves to 4 only from 2 or 3, and the second compare runs only if the first
            // fails. A null interface or any other state returns false with no callbacks.
            if (serviceInterface != null && (BaseClient.compareAndSetState(this.owner, 2, 4, serviceInterface) || BaseClient.compareAndSetState(this.owner, 3, 4, serviceInterface))) {
                // On success the stored error is cleared before onPostConnected and the listener's
                // onConnected(null) run.
                this.owner.connectionError = null;
                this.owner.onPostConnected();
                BaseGmsClient.BaseConnectionCallbacks dialogButtonListener = this.owner.connectionListener;
                if (dialogButtonListener != null) {
                    dialogButtonListener.onConnected(null);
                }
                result = true;
            }
            return result;
        } catch (RemoteException unused) {
            // A RemoteException from the binder calls is logged and counted as failure.
            Log.w("GmsClient", "service probably died");
            return false;
        }
    }
}

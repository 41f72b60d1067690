/*
 * ConnectionStep that ServiceConnectionHandler posts once the service broker binding arrives.
 * deliverSuccess reports RESULT_SUCCESS to the owner's connectionProgress. deliverFailure calls
 * the owner's disconnectInternal first, then reports the failed result to connectionProgress, then
 * passes it to the owner's onConnectionFailed.
 */
package vendor.play.platform.services.common.internal;

import com.google.android.gms.common.ConnectionResult;

public final class BrokerConnectedTask extends ConnectionStep {
    public final BaseClient owner;

    public BrokerConnectedTask(BaseClient owner, int connectionState) {
        // Passes null where ServiceConnectedTask passes its fragment arguments.
        super(owner, connectionState, null);
        this.owner = owner;
    }

    @Override // vendor.play.platform.services.common.internal.ConnectionStep
    public final void deliverFailure(ConnectionResult connectionResult) {
        this.owner.disconnectInternal();
        this.owner.connectionProgress.onReportServiceBinding(connectionResult);
        this.owner.onConnectionFailed(connectionResult);
    }

    @Override // vendor.play.platform.services.common.internal.ConnectionStep
    public final boolean deliverSuccess() {
        this.owner.connectionProgress.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS);
        return true;
    }
}

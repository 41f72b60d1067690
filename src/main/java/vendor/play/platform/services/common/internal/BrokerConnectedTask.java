package vendor.play.platform.services.common.internal;

import vendor.play.platform.services.common.ConnectionStatus;

public final class BrokerConnectedTask extends BillDetailFragment {
    public final BaseClient owner;

    public BrokerConnectedTask(BaseClient owner, int connectionState) {
        super(owner, connectionState, null);
        this.owner = owner;
    }

    @Override // vendor.play.platform.services.common.internal.BillDetailFragment
    public final void deliverFailure(ConnectionStatus connectionResult) {
        this.owner.disconnectInternal();
        this.owner.connectionProgress.report(connectionResult);
        this.owner.onConnectionFailed(connectionResult);
    }

    @Override // vendor.play.platform.services.common.internal.BillDetailFragment
    public final boolean deliverSuccess() {
        this.owner.connectionProgress.report(ConnectionStatus.SUCCESS);
        return true;
    }
}

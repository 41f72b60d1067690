package vendor.play.platform.services.common.internal;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

/**
 * One connection step posted to the client's handler. Status 0 runs deliverSuccess; any other
 * status, or a failed success step, resets the client and runs deliverFailure.
 */
public abstract class ConnectionStep {
    public final BaseClient client;
    public final int statusCode;
    public final Bundle resolution;

    public ConnectionStep(BaseClient client, int statusCode, Bundle resolution) {
        this.client = client;
        this.statusCode = statusCode;
        this.resolution = resolution;
    }

    public abstract void deliverFailure(ConnectionResult connectionResult);

    public abstract boolean deliverSuccess();

    public final void deliver() {
        if (this.statusCode == 0) {
            if (!this.deliverSuccess()) {
                this.client.setState(1, null);
                this.deliverFailure(new ConnectionResult(8, null));
            }
            return;
        }
        this.client.setState(1, null);
        PendingIntent pendingIntent = this.resolution != null ? (PendingIntent) this.resolution.getParcelable("pendingIntent") : null;
        this.deliverFailure(new ConnectionResult(this.statusCode, pendingIntent));
    }
}

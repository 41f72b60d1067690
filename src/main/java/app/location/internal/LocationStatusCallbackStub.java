/*
 * Receiving side of the location status callback: transaction code 1 carries a Status followed by
 * a Location. Both are passed, with the completion of the LocationStatusListener this object is
 * cast to, into TaskUtil.setResultOrApiException.
 */
package app.location.internal;

import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;

import vendor.services.mobile.common.util.CommonUtil;
import vendor.services.mobile.play.location.LocationStatusListener;

public abstract class LocationStatusCallbackStub extends LocationBinderStub implements LocationStatusCallback {
    public LocationStatusCallbackStub() {
        super("com.google.android.gms.location.internal.ILocationStatusCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel response, int flags) {
        if(code == 1) {
            // The two reads must follow the sender's order: Status first, then Location.
            TaskUtil.setResultOrApiException(ParcelUtil.readParcelable(data, Status.CREATOR),
                    ParcelUtil.readParcelable(data, Location.CREATOR),
                    ((LocationStatusListener) this).completion);
            return true;
        } else {
            return false;
        }
    }
}

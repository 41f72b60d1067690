/*
 * Result wrapping a single Status, written to a parcel as field 1 inside a header.
 * StatusResultCreator reads it back and leaves the status null when field 1 is absent.
 */
package app.location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import vendor.services.mobile.common.util.CommonUtil;
import com.google.android.gms.common.api.Result;
import lib.vendor.mobile.services.internal.parcel.safe.AbstractSafeParcelable;

public final class StatusResult extends AbstractSafeParcelable implements Result {

    public static final Parcelable.Creator<StatusResult> CREATOR;
    public final Status status;

    static {
        new StatusResult(Status.RESULT_SUCCESS);
        CREATOR = new StatusResultCreator();
    }

    public StatusResult(Status status) {
        this.status = status;
    }

    public final Status getStatus() {
        return this.status;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        int header = CommonUtil.beginHeader(dest);
        // Field id 1 must match the case in StatusResultCreator, which skips any other id.
        CommonUtil.writeParcelable(dest, 1, this.getStatus(), flags, false);
        CommonUtil.finishHeader(dest, header);
    }
}

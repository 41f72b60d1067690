package app.location;

import android.os.Parcel;

import lib.vendor.mobile.services.internal.parcel.safe.AbstractSafeParcelable;
import vendor.services.mobile.common.util.CommonUtil;

/**
 * Request for the last known location: 1 maxUpdateAgeMillis, 2 granularity, 3 bypass.
 */
public final class LastLocationQuery extends AbstractSafeParcelable {
    public final long maxUpdateAgeMillis;
    public final int granularity;
    public final boolean bypass;

    public LastLocationQuery(long maxUpdateAgeMillis, int granularity, boolean bypass) {
        this.maxUpdateAgeMillis = maxUpdateAgeMillis;
        this.granularity = granularity;
        this.bypass = bypass;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = CommonUtil.beginHeader(out);
        out.writeInt(524289);
        out.writeLong(this.maxUpdateAgeMillis);
        out.writeInt(262146);
        out.writeInt(this.granularity);
        out.writeInt(262147);
        out.writeInt(this.bypass ? 1 : 0);
        CommonUtil.finishHeader(out, header);
    }
}

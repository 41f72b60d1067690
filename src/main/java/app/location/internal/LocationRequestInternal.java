package app.location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

import java.util.Collections;
import java.util.List;

import lib.vendor.mobile.services.internal.parcel.safe.AbstractSafeParcelable;
import vendor.services.mobile.common.util.CommonUtil;

/**
 * A LocationRequest with the settings sent along with it. Field ids match LocationRequestCreator:
 * 1 request, 5 clients, 6 tag, 7 hideFromAppOps, 8 forceCoarseLocation,
 * 9 exemptFromBackgroundThrottle, 10 moduleId, 11 bypass, 12 waitForAccurateLocation,
 * 13 contextAttributionTag, 14 maxUpdateAgeMillis.
 */
public final class LocationRequestInternal extends AbstractSafeParcelable {
    public static final List DEFAULT_FEATURE_INFOS = Collections.emptyList();
    public static final Parcelable.Creator<LocationRequestInternal> CREATOR = new LocationRequestCreator();
    public final LocationRequest request;
    public final List clients;
    public final String tag;
    public final boolean hideFromAppOps;
    public final boolean forceCoarseLocation;
    public final boolean exemptFromBackgroundThrottle;
    public final String moduleId;
    public final boolean bypass;
    public final boolean waitForAccurateLocation;
    public final String contextAttributionTag;
    public final long maxUpdateAgeMillis;

    public LocationRequestInternal(LocationRequest request, List clients, String tag, boolean hideFromAppOps, boolean forceCoarseLocation, boolean exemptFromBackgroundThrottle, String moduleId, boolean bypass, boolean waitForAccurateLocation, String contextAttributionTag, long maxUpdateAgeMillis) {
        this.request = request;
        this.clients = clients;
        this.tag = tag;
        this.hideFromAppOps = hideFromAppOps;
        this.forceCoarseLocation = forceCoarseLocation;
        this.exemptFromBackgroundThrottle = exemptFromBackgroundThrottle;
        this.moduleId = moduleId;
        this.bypass = bypass;
        this.waitForAccurateLocation = waitForAccurateLocation;
        this.contextAttributionTag = contextAttributionTag;
        this.maxUpdateAgeMillis = maxUpdateAgeMillis;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = CommonUtil.beginHeader(out);
        CommonUtil.writeParcelable(out, 1, this.request, flags, false);
        CommonUtil.writeTypedList(out, 5, this.clients, false);
        CommonUtil.writeString(out, 6, this.tag, false);
        writeBoolean(out, 7, this.hideFromAppOps);
        writeBoolean(out, 8, this.forceCoarseLocation);
        writeBoolean(out, 9, this.exemptFromBackgroundThrottle);
        CommonUtil.writeString(out, 10, this.moduleId, false);
        writeBoolean(out, 11, this.bypass);
        writeBoolean(out, 12, this.waitForAccurateLocation);
        CommonUtil.writeString(out, 13, this.contextAttributionTag, false);
        // header of field 14: id 14, length 8
        out.writeInt(524302);
        out.writeLong(this.maxUpdateAgeMillis);
        CommonUtil.finishHeader(out, header);
    }

    // header (4 << 16) | id, then the boolean as an int 1 or 0
    private static void writeBoolean(Parcel out, int id, boolean value) {
        out.writeInt(262144 | id);
        out.writeInt(value ? 1 : 0);
    }
}

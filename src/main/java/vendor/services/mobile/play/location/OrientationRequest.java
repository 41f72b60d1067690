package vendor.services.mobile.play.location;

import android.os.Parcel;
import android.os.Parcelable;

import lib.vendor.mobile.services.internal.parcel.safe.AbstractSafeParcelable;
import vendor.services.mobile.common.util.CommonUtil;

/**
 * Device orientation request: 1 shouldUseMag, 2 minimumSamplingPeriodMs,
 * 3 smallestAngleChangeRadians, 4 expireAt, 5 numUpdates.
 */
public final class OrientationRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<OrientationRequest> CREATOR = new Parcelable.Creator<OrientationRequest>() {
        @Override
        public OrientationRequest createFromParcel(Parcel in) {
            int end = CommonUtil.readHeader(in);
            boolean shouldUseMag = true;
            long minimumSamplingPeriodMs = 50L;
            float smallestAngleChangeRadians = 0.0F;
            long expireAt = Long.MAX_VALUE;
            int numUpdates = Integer.MAX_VALUE;
            while (in.dataPosition() < end) {
                int header = in.readInt();
                switch ((char) header) {
                    case 1: shouldUseMag = CommonUtil.readBoolean(in, header); break;
                    case 2: minimumSamplingPeriodMs = CommonUtil.readLong(in, header); break;
                    case 3: smallestAngleChangeRadians = Float.intBitsToFloat(CommonUtil.readInt(in, header)); break;
                    case 4: expireAt = CommonUtil.readLong(in, header); break;
                    case 5: numUpdates = CommonUtil.readInt(in, header); break;
                    default: CommonUtil.skipField(in, header); break;
                }
            }
            CommonUtil.ensureAtEnd(in, end);
            return new OrientationRequest(shouldUseMag, minimumSamplingPeriodMs, smallestAngleChangeRadians, expireAt, numUpdates);
        }

        @Override
        public OrientationRequest[] newArray(int size) {
            return new OrientationRequest[size];
        }
    };
    public final boolean shouldUseMag;
    public final long minimumSamplingPeriodMs;
    public final float smallestAngleChangeRadians;
    public final long expireAt;
    public final int numUpdates;

    public OrientationRequest(boolean shouldUseMag, long minimumSamplingPeriodMs, float smallestAngleChangeRadians, long expireAt, int numUpdates) {
        this.shouldUseMag = shouldUseMag;
        this.minimumSamplingPeriodMs = minimumSamplingPeriodMs;
        this.smallestAngleChangeRadians = smallestAngleChangeRadians;
        this.expireAt = expireAt;
        this.numUpdates = numUpdates;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OrientationRequest)) {
            return false;
        }
        OrientationRequest request = (OrientationRequest) other;
        return this.shouldUseMag == request.shouldUseMag && this.minimumSamplingPeriodMs == request.minimumSamplingPeriodMs
                && Float.compare(this.smallestAngleChangeRadians, request.smallestAngleChangeRadians) == 0
                && this.expireAt == request.expireAt && this.numUpdates == request.numUpdates;
    }

    @Override
    public final int hashCode() {
        return java.util.Arrays.hashCode(new Object[]{this.shouldUseMag, this.minimumSamplingPeriodMs, this.smallestAngleChangeRadians, this.expireAt, this.numUpdates});
    }

    @Override
    public final String toString() {
        return "DeviceOrientationRequest[mShouldUseMag=" + this.shouldUseMag + " mMinimumSamplingPeriodMs=" + this.minimumSamplingPeriodMs
                + " mSmallestAngleChangeRadians=" + this.smallestAngleChangeRadians + " expireIn=" + (this.expireAt - android.os.SystemClock.elapsedRealtime())
                + "ms num=" + this.numUpdates + ']';
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = CommonUtil.beginHeader(out);
        out.writeInt(262145);
        out.writeInt(this.shouldUseMag ? 1 : 0);
        out.writeInt(524290);
        out.writeLong(this.minimumSamplingPeriodMs);
        out.writeInt(262147);
        out.writeFloat(this.smallestAngleChangeRadians);
        out.writeInt(524292);
        out.writeLong(this.expireAt);
        out.writeInt(262149);
        out.writeInt(this.numUpdates);
        CommonUtil.finishHeader(out, header);
    }
}

/*
 * Parcelable pair of an int version and a String name with value equality. equals compares both,
 * hashCode uses only version, and toString prints version:name. writeToParcel stores version, then
 * name, for FeatureInfoCreator to read back.
 */
package vendor.play.platform.services.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import lib.vendor.mobile.services.internal.parcel.safe.AbstractSafeParcelable;

public class FeatureInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FeatureInfo> CREATOR = new FeatureInfoCreator();
    public final int version;
    public final String name;

    public FeatureInfo(int version, String name) {
        this.version = version;
        this.name = name;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FeatureInfo)) {
            return false;
        }
        FeatureInfo featureInfo = (FeatureInfo) obj;
        // Objects.equal treats two null names as equal, so (1, null) equals (1, null).
        return featureInfo.version == this.version && Objects.equal((Object) featureInfo.name, (Object) this.name);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hashing version alone stays consistent with equals, since equal objects share a version.
        // (3, "a") and (3, "b") collide but are unequal.
        return this.version;
    }

    @Override // java.lang.Object
    public final String toString() {
        int version = this.version;
        String name = this.name;
        // String.valueOf turns a null name into "null", matching what append prints. The extra 12
        // covers the longest int, "-2147483648" at 11 chars, plus the colon.
        int length = String.valueOf(name).length();
        StringBuilder sb = new StringBuilder(length + 12);
        sb.append(version);
        sb.append(":");
        sb.append(name);
        return sb.toString();
    }

    @Override // vendor.play.platform.services.common.internal.parcel.ParcelableBase
    public final void writeToParcel(Parcel dest, int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(dest);
        int version = this.version;
        dest.writeInt(262145);
        dest.writeInt(version);
        SafeParcelWriter.writeString(dest, 2, this.name, false);
        SafeParcelWriter.finishObjectHeader(dest, headerPosition);
    }
}

/*
 * Parcelable value holding a RootTelemetryConfig, two booleans, an int and two int arrays, all set
 * once in the constructor. writeToParcel emits them as a SafeParcel object. CREATOR, a
 * ConfigurationDataCreator, reads ids 1 to 6 back into the same constructor in the same argument
 * order.
 */
package vendor.play.platform.services.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import lib.vendor.mobile.services.internal.parcel.safe.AbstractSafeParcelable;

public class AppConfig extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AppConfig> CREATOR = new ConfigurationDataCreator();
    public final RootTelemetryConfig flags;
    public final boolean enabled;
    public final boolean active;
    public final int[] ids;
    public final int level;
    public final int[] extraIds;

    public AppConfig(RootTelemetryConfig flags, boolean enabled, boolean active, int[] ids, int level, int[] extraIds) {
        this.flags = flags;
        this.enabled = enabled;
        this.active = active;
        this.ids = ids;
        this.level = level;
        this.extraIds = extraIds;
    }

    @Override // vendor.play.platform.services.common.internal.parcel.ParcelableBase
    public final void writeToParcel(Parcel dest, int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeParcelable(dest, 1, this.flags, flags, false);
        // The two booleans and level each go out as a fixed int followed by the value, with
        // booleans written as 1 or 0. ConfigurationDataCreator reads them back with readBoolean
        // and readInt.
        boolean enabled = this.enabled;
        dest.writeInt(262146);
        dest.writeInt(enabled ? 1 : 0);
        boolean active = this.active;
        dest.writeInt(262147);
        dest.writeInt(active ? 1 : 0);
        SafeParcelWriter.writeIntArray(dest, 4, this.ids, false);
        int level = this.level;
        dest.writeInt(262149);
        dest.writeInt(level);
        SafeParcelWriter.writeIntArray(dest, 6, this.extraIds, false);
        SafeParcelWriter.finishObjectHeader(dest, headerPosition);
    }
}

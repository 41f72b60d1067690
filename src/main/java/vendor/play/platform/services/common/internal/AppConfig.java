package vendor.play.platform.services.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import vendor.play.platform.core.util.SafeParcelUtils;
import vendor.play.platform.services.common.internal.parcel.ParcelableBase;

public class AppConfig extends ParcelableBase {
    public static final Parcelable.Creator<AppConfig> CREATOR = new ConfigurationDataCreator();
    public final FlatTransactionAdapter flags;
    public final boolean enabled;
    public final boolean active;
    public final int[] ids;
    public final int level;
    public final int[] extraIds;

    public AppConfig(FlatTransactionAdapter flags, boolean enabled, boolean active, int[] ids, int level, int[] extraIds) {
        this.flags = flags;
        this.enabled = enabled;
        this.active = active;
        this.ids = ids;
        this.level = level;
        this.extraIds = extraIds;
    }

    @Override // vendor.play.platform.services.common.internal.parcel.ParcelableBase
    public final void writeToParcel(Parcel dest, int flags) {
        int headerPosition = SafeParcelUtils.beginObjectHeader(dest);
        SafeParcelUtils.writeParcelable(dest, 1, this.flags, flags, false);
        boolean enabled = this.enabled;
        // The headers for fields 2, 3 and 5 are (4 << 16) | id, and booleans are written as the
        // ints 1 or 0.
        dest.writeInt(262146);
        dest.writeInt(enabled ? 1 : 0);
        boolean active = this.active;
        dest.writeInt(262147);
        dest.writeInt(active ? 1 : 0);
        SafeParcelUtils.writeIntArray(dest, 4, this.ids, false);
        int level = this.level;
        dest.writeInt(262149);
        dest.writeInt(level);
        SafeParcelUtils.writeIntArray(dest, 6, this.extraIds, false);
        SafeParcelUtils.finishObjectHeader(dest, headerPosition);
    }
}

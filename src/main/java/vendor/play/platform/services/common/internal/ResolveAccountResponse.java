package vendor.play.platform.services.common.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import vendor.play.platform.core.util.SafeParcelUtils;
import vendor.play.platform.services.common.ApiFeature;
import vendor.play.platform.services.common.internal.parcel.ParcelableBase;

public final class ResolveAccountResponse extends ParcelableBase {
    public static final Parcelable.Creator<ResolveAccountResponse> CREATOR = new ResolveAccountResponseCreator();
    public Bundle extras;
    public ApiFeature[] features;
    public AppConfig account;
    public int version;

    /**
     * Leaves every field null or 0 until it is assigned.
     */
    public ResolveAccountResponse() {
    }

    public ResolveAccountResponse(Bundle extras, ApiFeature[] features, int version, AppConfig configurationData) {
        this.extras = extras;
        this.features = features;
        this.version = version;
        this.account = configurationData;
    }

    @Override // vendor.play.platform.services.common.internal.parcel.ParcelableBase
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = SafeParcelUtils.beginObjectHeader(parcel);
        SafeParcelUtils.writeBundle(parcel, 1, this.extras, false);
        SafeParcelUtils.writeTypedArray(parcel, 2, this.features, flags, false);
        int version = this.version;
        // 262147 is (4 << 16) | 3: field 3, followed by the 4-byte int written next.
        parcel.writeInt(262147);
        parcel.writeInt(version);
        SafeParcelUtils.writeParcelable(parcel, 4, this.account, flags, false);
        SafeParcelUtils.finishObjectHeader(parcel, headerPosition);
    }
}

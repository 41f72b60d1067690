/*
 * Parcelable response carrying an extras Bundle, a Feature array, an int version and an AppConfig.
 * writeToParcel emits the Bundle, the Feature array and the AppConfig under ids 1, 2 and 4, with
 * the version in between. ResolveAccountResponseCreator reads them back.
 */
package vendor.play.platform.services.common.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.Feature;
import lib.vendor.mobile.services.internal.parcel.safe.AbstractSafeParcelable;

public final class ResolveAccountResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ResolveAccountResponse> CREATOR = new ResolveAccountResponseCreator();
    public Bundle extras;
    public Feature[] features;
    /**
     * Holds the AppConfig given to the constructor as configurationData; it is written under id 4
     * and read back through AppConfig.CREATOR.
     */
    public AppConfig account;
    public int version;

    /**
     * Leaves every field null or 0.
     */
    public ResolveAccountResponse() {
    }

    public ResolveAccountResponse(Bundle extras, Feature[] features, int version, AppConfig configurationData) {
        this.extras = extras;
        this.features = features;
        this.version = version;
        this.account = configurationData;
    }

    @Override // vendor.play.platform.services.common.internal.parcel.ParcelableBase
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBundle(parcel, 1, this.extras, false);
        SafeParcelWriter.writeTypedArray(parcel, 2, this.features, flags, false);
        int version = this.version;
        parcel.writeInt(262147);
        parcel.writeInt(version);
        // The nested AppConfig is written by its own writeToParcel, receiving the same flags.
        SafeParcelWriter.writeParcelable(parcel, 4, this.account, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}

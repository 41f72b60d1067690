/*
 * Reads a ResolveAccountResponse back from a SafeParcel Parcel. Id 1 is the extras Bundle, 2 a
 * Feature array, and 3 the version. Id 4 is a nested AppConfig, read through AppConfig.CREATOR,
 * which is a ConfigurationDataCreator. Other ids are skipped and absent ones stay null or 0.
 * ensureAtEnd checks that the reader stopped at the object's end offset before the constructor
 * runs.
 */
package vendor.play.platform.services.common.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.Feature;

public final class ResolveAccountResponseCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel in) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(in);
        Bundle bundle = null;
        AppConfig configurationData = null;
        int version = 0;
        Feature[] featureInfos = null;
        // The loop stops at the offset from validateObjectHeader, so it never reads past this
        // object's fields.
        while (in.dataPosition() < validateObjectHeader) {
            int header = in.readInt();
            switch ((char) header) {
                case 1:
                    bundle = SafeParcelReader.createBundle(in, header);
                    break;
                case 2:
                    featureInfos = SafeParcelReader.createTypedArray(in, header, Feature.CREATOR);
                    break;
                case 3:
                    version = SafeParcelReader.readInt(in, header);
                    break;
                case 4:
                    configurationData = SafeParcelReader.createParcelable(in, header, AppConfig.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(in, validateObjectHeader);
        return new ResolveAccountResponse(bundle, featureInfos, version, configurationData);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new ResolveAccountResponse[size];
    }
}

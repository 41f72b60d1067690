package vendor.play.platform.services.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FeatureInfoCreator implements Parcelable.Creator<FeatureInfo> {
    @Override // android.os.Parcelable.Creator
    public final FeatureInfo createFromParcel(Parcel in) {
        // Ids match FeatureInfo.writeToParcel: 1 version, 2 name.
        int end = SafeParcelReader.validateObjectHeader(in);
        int version = 0;
        String name = null;
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    version = SafeParcelReader.readInt(in, header);
                    break;
                case 2:
                    name = SafeParcelReader.createString(in, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);
        return new FeatureInfo(version, name);
    }

    @Override // android.os.Parcelable.Creator
    public final FeatureInfo[] newArray(int size) {
        return new FeatureInfo[size];
    }
}

package vendor.play.platform.services.common.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import vendor.play.platform.core.util.SafeParcelUtils;
import vendor.play.platform.services.common.ApiFeature;

public final class ResolveAccountResponseCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel in) {
        int validateObjectHeader = SafeParcelUtils.validateObjectHeader(in);
        Bundle bundle = null;
        AppConfig configurationData = null;
        int version = 0;
        ApiFeature[] featureInfos = null;
        while (in.dataPosition() < validateObjectHeader) {
            int header = in.readInt();
            switch ((char) header) {
                case 1:
                    bundle = SafeParcelUtils.createBundle(in, header);
                    break;
                case 2:
                    featureInfos = SafeParcelUtils.createTypedArray(in, header, ApiFeature.CREATOR);
                    break;
                case 3:
                    version = SafeParcelUtils.readInt(in, header);
                    break;
                case 4:
                    configurationData = SafeParcelUtils.createParcelable(in, header, AppConfig.CREATOR);
                    break;
                // Unknown ids are skipped, and fields missing from the parcel stay null or 0 in
                // the result.
                default:
                    SafeParcelUtils.skipUnknownField(in, header);
                    break;
            }
        }
        SafeParcelUtils.ensureAtEnd(in, validateObjectHeader);
        return new ResolveAccountResponse(bundle, featureInfos, version, configurationData);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new ResolveAccountResponse[size];
    }
}

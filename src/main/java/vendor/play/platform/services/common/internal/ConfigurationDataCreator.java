/*
 * Rebuilds an AppConfig from a SafeParcel Parcel written by AppConfig.writeToParcel.
 * createFromParcel reads field headers up to the end offset from validateObjectHeader, dispatching
 * on the low 16 bits of each header. It then checks the end and passes the six values to the
 * AppConfig constructor. newArray gives AppConfig arrays for Parcel's typed-array reads.
 */
package vendor.play.platform.services.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConfigurationDataCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel in) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(in);
        // Fields absent from the Parcel keep these defaults: false, 0 or null.
        boolean consented = false;
        boolean consentErrorOverridable = false;
        int consentErrorCode = 0;
        RootTelemetryConfig responseWrapper = null;
        int[] recordConsentServiceErrorCodes = null;
        int[] recordConsentAlreadyGrantedServiceErrorCodes = null;
        while (in.dataPosition() < validateObjectHeader) {
            int header = in.readInt();
            // Id 1 is the nested RootTelemetryConfig, ids 2 and 3 are the booleans, 4 and 6 are
            // the int arrays, and 5 is the int. They land in AppConfig's flags, enabled, active,
            // ids, level and extraIds.
            switch ((char) header) {
                case 1:
                    responseWrapper = SafeParcelReader.createParcelable(in, header, RootTelemetryConfig.CREATOR);
                    break;
                case 2:
                    consented = SafeParcelReader.readBoolean(in, header);
                    break;
                case 3:
                    consentErrorOverridable = SafeParcelReader.readBoolean(in, header);
                    break;
                case 4:
                    recordConsentServiceErrorCodes = SafeParcelReader.createIntArray(in, header);
                    break;
                case 5:
                    consentErrorCode = SafeParcelReader.readInt(in, header);
                    break;
                case 6:
                    recordConsentAlreadyGrantedServiceErrorCodes = SafeParcelReader.createIntArray(in, header);
                    break;
                default:
                    // Ids outside 1 to 6 are skipped, so extra fields do not fail the read.
                    SafeParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(in, validateObjectHeader);
        return new AppConfig(responseWrapper, consented, consentErrorOverridable, recordConsentServiceErrorCodes, consentErrorCode, recordConsentAlreadyGrantedServiceErrorCodes);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new AppConfig[size];
    }
}

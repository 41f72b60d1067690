package vendor.play.platform.services.common.internal;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Field layout of AppUtils: 1 apiVersion, 2 requestType, 3 clientVersion, 4 packageName,
 * 5 binder, 6 scopes, 7 extras, 8 account, 10 features, 11 extraFeatures, 12 includeAuth,
 * 13 flagsValue, 14 includeAccount, 15 serviceId.
 */
public final class AppUtilsCreator implements Parcelable.Creator<AppUtils> {

    public static void writeToParcel(AppUtils request, Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, request.apiVersion);
        SafeParcelWriter.writeInt(out, 2, request.requestType);
        SafeParcelWriter.writeInt(out, 3, request.clientVersion);
        SafeParcelWriter.writeString(out, 4, request.packageName, false);
        SafeParcelWriter.writeIBinder(out, 5, request.binder, false);
        SafeParcelWriter.writeTypedArray(out, 6, request.scopes, flags, false);
        SafeParcelWriter.writeBundle(out, 7, request.extras, false);
        SafeParcelWriter.writeParcelable(out, 8, request.account, flags, false);
        SafeParcelWriter.writeTypedArray(out, 10, request.features, flags, false);
        SafeParcelWriter.writeTypedArray(out, 11, request.extraFeatures, flags, false);
        SafeParcelWriter.writeBoolean(out, 12, request.includeAuth);
        SafeParcelWriter.writeInt(out, 13, request.flagsValue);
        SafeParcelWriter.writeBoolean(out, 14, request.includeAccount);
        SafeParcelWriter.writeString(out, 15, request.serviceId, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }

    @Override // android.os.Parcelable.Creator
    public final AppUtils createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        int apiVersion = 0;
        int requestType = 0;
        int clientVersion = 0;
        String packageName = null;
        IBinder binder = null;
        Scope[] scopes = null;
        Bundle extras = null;
        Account account = null;
        Feature[] features = null;
        Feature[] extraFeatures = null;
        boolean includeAuth = false;
        int flagsValue = 0;
        boolean includeAccount = false;
        String serviceId = null;
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: apiVersion = SafeParcelReader.readInt(in, header); break;
                case 2: requestType = SafeParcelReader.readInt(in, header); break;
                case 3: clientVersion = SafeParcelReader.readInt(in, header); break;
                case 4: packageName = SafeParcelReader.createString(in, header); break;
                case 5: binder = SafeParcelReader.readIBinder(in, header); break;
                case 6: scopes = SafeParcelReader.createTypedArray(in, header, Scope.CREATOR); break;
                case 7: extras = SafeParcelReader.createBundle(in, header); break;
                case 8: account = SafeParcelReader.createParcelable(in, header, Account.CREATOR); break;
                case 10: features = SafeParcelReader.createTypedArray(in, header, Feature.CREATOR); break;
                case 11: extraFeatures = SafeParcelReader.createTypedArray(in, header, Feature.CREATOR); break;
                case 12: includeAuth = SafeParcelReader.readBoolean(in, header); break;
                case 13: flagsValue = SafeParcelReader.readInt(in, header); break;
                case 14: includeAccount = SafeParcelReader.readBoolean(in, header); break;
                case 15: serviceId = SafeParcelReader.createString(in, header); break;
                default: SafeParcelReader.skipUnknownField(in, header); break;
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);
        return new AppUtils(apiVersion, requestType, clientVersion, packageName, binder, scopes, extras, account, features, extraFeatures, includeAuth, flagsValue, includeAccount, serviceId);
    }

    @Override // android.os.Parcelable.Creator
    public final AppUtils[] newArray(int size) {
        return new AppUtils[size];
    }
}

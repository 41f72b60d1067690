/*
 * Parcelable request describing a client call: API and client versions, request type, package,
 * account or account binder, scopes, extras, features and flags. The two-argument constructor
 * fills defaults for a new request. The full constructor takes every field and resolves the
 * account according to apiVersion. Serialisation is delegated to AppUtilsCreator.writeToParcel, so
 * field ids and order live there.
 */
package vendor.play.platform.services.common.internal;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.AccountAccessor;
import com.google.android.gms.common.internal.IAccountAccessor;
import lib.vendor.mobile.services.internal.parcel.safe.AbstractSafeParcelable;

public class AppUtils extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AppUtils> CREATOR = new AppUtilsCreator();
    public final int apiVersion;
    public final int requestType;
    public int clientVersion;
    public String packageName;
    public Account account;
    public IBinder binder;
    public Scope[] scopes;
    public Bundle extras;
    public Feature[] features;
    public Feature[] extraFeatures;
    public boolean includeAuth;
    public int flagsValue;
    public boolean includeAccount;
    public String serviceId;

    /**
     * Starts a request with apiVersion 6, clientVersion 12451000 and includeAuth true. Every other
     * field keeps its Java default (null, 0 or false) until it is set through the public fields.
     */
    public AppUtils(int requestType, String serviceId) {
        this.apiVersion = 6;
        this.clientVersion = 12451000;
        this.requestType = requestType;
        this.includeAuth = true;
        this.serviceId = serviceId;
    }

    public AppUtils(int apiVersion, int requestType, int clientVersion, String packageName, IBinder binder, Scope[] scopes, Bundle extras, Account account, Feature[] features, Feature[] extraFeatures, boolean includeAuth, int flagsValue, boolean includeAccount, String serviceId) {
        this.apiVersion = apiVersion;
        this.requestType = requestType;
        this.clientVersion = clientVersion;
        // A name equal to the literal is replaced by that literal. The stored content is the same
        // in both branches; only the String instance differs.
        if ("com.google.android.gms".equals(packageName)) {
            this.packageName = "com.google.android.gms";
        } else {
            this.packageName = packageName;
        }
        // For apiVersion below 2, the binder field stays null, the account argument is ignored,
        // and a null binder gives a null account. From 2 up, both arguments are stored as given.
        if (apiVersion < 2) {
            // Older requests carry an account accessor binder instead of the account itself.
            this.account = binder != null ? AccountAccessor.getAccountBinderSafe(IAccountAccessor.Stub.asInterface(binder)) : null;
        } else {
            this.binder = binder;
            this.account = account;
        }
        this.scopes = scopes;
        this.extras = extras;
        this.features = features;
        this.extraFeatures = extraFeatures;
        this.includeAuth = includeAuth;
        this.flagsValue = flagsValue;
        this.includeAccount = includeAccount;
        this.serviceId = serviceId;
    }

    @Override // vendor.play.platform.services.common.internal.parcel.ParcelableBase
    public final void writeToParcel(Parcel parcel, int flags) {
        AppUtilsCreator.writeToParcel(this, parcel, flags);
    }
}

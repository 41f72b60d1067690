/*
 * Receiving side of FusedLocationCallback: dispatchTransaction turns code 1 into onResult, with a
 * StatusResult read from the parcel, and code 2 into onDone.
 */
package app.location.internal;

import android.os.Parcel;

public abstract class FusedLocationCallbackStub extends LocationBinderStub implements FusedLocationCallback {

    public FusedLocationCallbackStub() {
        super("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel response, int flags) {
        switch(code) {
            case 1:
                this.onResult(ParcelUtil.readParcelable(data, StatusResult.CREATOR));
                return true;
            case 2:
                this.onDone();
                return true;
            // Unknown codes return false, and nothing is written to the response.
            default:
                return false;
        }
    }
}

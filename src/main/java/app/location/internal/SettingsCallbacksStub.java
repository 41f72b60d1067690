/*
 * Receiving side of the settings callback: code 1 carries a LocationSettingsResult, which is
 * handed to the listener of the SettingsCallbackStub this object is cast to.
 */
package app.location.internal;

import android.os.Parcel;

import com.google.android.gms.location.LocationSettingsResult;

public abstract class SettingsCallbacksStub extends LocationBinderStub implements ILocationCallback {
    public SettingsCallbacksStub() {
        super("com.google.android.gms.location.internal.ISettingsCallbacks");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel response, int flags) {
        if (code == 1) {
            LocationSettingsResult result = ParcelUtil.readParcelable(data, LocationSettingsResult.CREATOR);
            ((SettingsCallbackStub) this).listener.setResult(result);
            return true;
        } else {
            // Any other code returns false without reading the parcel.
            return false;
        }
    }
}

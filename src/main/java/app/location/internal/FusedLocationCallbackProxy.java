/*
 * Client side of FusedLocationCallback: each call builds a parcel tagged with the interface
 * descriptor and sends it one-way over the wrapped binder. The codes match 1 and 2 in
 * FusedLocationCallbackStub.
 */
package app.location.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class FusedLocationCallbackProxy extends RemoteBinderProxy implements FusedLocationCallback {
    public FusedLocationCallbackProxy(IBinder proxy) {
        super(proxy, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }

    // The callback interface is one-way: codes 1 (onResult) and 2 (onDone) expect no reply.
    @Override
    public final void onResult(StatusResult statusResult) {
        Parcel data = this.newRequestParcel();
        ParcelUtil.writeParcelable(data, statusResult);
        this.sendOneway(1, data);
    }

    @Override
    public final void onDone() {
        this.sendOneway(2, this.newRequestParcel());
    }

    private void sendOneway(int code, Parcel data) {
        try {
            // A null reply with FLAG_ONEWAY returns without waiting. A RemoteException is wrapped
            // as unchecked, and the request parcel is recycled in every case.
            this.proxy.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        } finally {
            data.recycle();
        }
    }
}

/*
 * Base binder for location callback objects: it registers itself under a descriptor so that a
 * same-process lookup returns the object itself, and it checks each incoming transaction before
 * routing it to dispatchTransaction.
 */
package app.location.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class LocationBinderStub extends Binder implements IInterface {
    public LocationBinderStub(String descriptor) {
        this.attachInterface(this, descriptor);
    }

    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        throw null;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // codes above LAST_CALL_TRANSACTION are handled by Binder itself
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // A parcel whose interface token does not match this binder's descriptor is rejected
            // here, before any dispatch.
            data.enforceInterface(this.getInterfaceDescriptor());
        }
        return this.dispatchTransaction(code, data, reply, flags);
    }
}

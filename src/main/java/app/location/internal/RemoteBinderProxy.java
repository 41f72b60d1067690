/*
 * Wraps an IBinder with its interface descriptor. newRequestParcel starts each request with the
 * descriptor token. transact sends the request, waits for the reply and rethrows any exception the
 * remote side wrote.
 */
package app.location.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteBinderProxy implements IInterface {
    public final IBinder proxy;
    public final String descriptor;

    public RemoteBinderProxy(IBinder proxy, String descriptor) {
        this.proxy = proxy;
        this.descriptor = descriptor;
    }

    public final Parcel newRequestParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    /**
     * Recycles data in every case, so callers must not touch the request parcel afterwards.
     */
    public final void transact(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            this.proxy.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            // The call itself throws the RemoteException unchecked; the throw keyword only tells
            // the compiler that this path ends.
            throw sneakyThrow(e);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    public final IBinder asBinder() {
        return this.proxy;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * ServiceConnection for one binding, tagged with connectionId, that passes binder events to the
 * owning BaseClient. On connect it stores an IGmsServiceBroker for the binder under owner.lock and
 * posts message 7 with a BrokerConnectedTask. On disconnect it clears the broker under the same
 * lock and posts message 6. A null binder goes to BaseClient.onBindFailed with 16 instead.
 */
package vendor.play.platform.services.common.internal;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.internal.IGmsServiceBroker;

public final class ServiceConnectionHandler implements ServiceConnection {
    public final BaseClient owner;
    public final int connectionId;

    public ServiceConnectionHandler(BaseClient owner, int connectionId) {
        this.owner = owner;
        this.connectionId = connectionId;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // With a null binder, no broker is stored and no message is posted.
        if (service == null) {
            BaseClient.onBindFailed(this.owner, 16);
            return;
        }
        // Both callbacks here write serviceBroker while holding owner.lock.
        synchronized (this.owner.lock) {
            BaseClient client = this.owner;
            IGmsServiceBroker broker = null;
            IInterface localInterface = service.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
            // A binder that does not return a local ServiceBroker is wrapped in
            // ServiceBrokerProxy.
            if (localInterface == null || !(localInterface instanceof IGmsServiceBroker)) {
                broker = new ServiceBrokerProxy(service);
            } else {
                broker = (IGmsServiceBroker) localInterface;
            }
            client.serviceBroker = broker;
        }
        BaseClient client = this.owner;
        int id = this.connectionId;
        Handler handler = client.handler;
        // The message is sent after the lock is released. It carries connectionId as arg1, -1 as
        // arg2 and the task as obj.
        handler.sendMessage(handler.obtainMessage(7, id, -1, new BrokerConnectedTask(client, 0)));
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName name) {
        synchronized (this.owner.lock) {
            this.owner.serviceBroker = null;
        }
        Handler handler = this.owner.handler;
        // Sends connectionId as arg1 and 1 as arg2, with no task object.
        handler.sendMessage(handler.obtainMessage(6, this.connectionId, 1));
    }
}

package vendor.play.platform.services.common.internal;

import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.IGmsServiceBroker;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Connection state of a service client: 1 disconnected, 2 connecting, 3 connecting locally,
 * 4 connected, 5 disconnecting. Steps arrive on the handler: 1 and 7 carry a ConnectionStep,
 * 3 a bind failure (arg2 = status), 6 a lost connection (arg2 = cause). Messages for an older
 * connection id (arg1) are dropped.
 */
public abstract class BaseClient {
    public final Object lock = new Object();
    public final AtomicInteger connectionId = new AtomicInteger();
    public final Handler handler;
    public final BaseGmsClient.BaseConnectionCallbacks connectionListener;
    public final BaseGmsClient.BaseOnConnectionFailedListener connectionFailedListener;
    public BaseGmsClient.ConnectionProgressReportCallbacks connectionProgress;
    public IGmsServiceBroker serviceBroker;
    public ConnectionResult connectionError;
    public int state = 1;
    public IInterface service;

    public BaseClient(Looper looper, BaseGmsClient.BaseConnectionCallbacks connectionListener, BaseGmsClient.BaseOnConnectionFailedListener connectionFailedListener) {
        this.connectionListener = connectionListener;
        this.connectionFailedListener = connectionFailedListener;
        this.handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                BaseClient.this.handleMessage(msg);
            }
        };
    }

    public abstract String getServiceDescriptor();

    public abstract IInterface createServiceInterface(IBinder binder);

    public void onPostConnected() {
    }

    public void onConnectionFailed(ConnectionResult connectionResult) {
        this.connectionError = connectionResult;
    }

    public final void setState(int state, IInterface service) {
        synchronized (this.lock) {
            this.state = state;
            this.service = service;
        }
    }

    public static boolean compareAndSetState(BaseClient client, int expected, int next, IInterface service) {
        synchronized (client.lock) {
            if (client.state != expected) {
                return false;
            }
            client.setState(next, service);
            return true;
        }
    }

    public final void disconnectInternal() {
        this.connectionId.incrementAndGet();
        synchronized (this.lock) {
            this.serviceBroker = null;
        }
        this.setState(1, null);
    }

    public static void onBindFailed(BaseClient client, int statusCode) {
        Handler handler = client.handler;
        handler.sendMessage(handler.obtainMessage(3, client.connectionId.get(), statusCode));
    }

    public final void handleMessage(Message msg) {
        if (msg.arg1 != this.connectionId.get()) {
            return;
        }
        if (msg.what == 1 || msg.what == 7) {
            ((ConnectionStep) msg.obj).deliver();
        } else if (msg.what == 3) {
            ConnectionResult result = new ConnectionResult(msg.arg2, null);
            this.setState(1, null);
            if (this.connectionProgress != null) {
                this.connectionProgress.onReportServiceBinding(result);
            }
            this.onConnectionFailed(result);
        } else if (msg.what == 6) {
            this.setState(5, null);
            if (this.connectionListener != null) {
                this.connectionListener.onConnectionSuspended(msg.arg2);
            }
            compareAndSetState(this, 5, 1, null);
        }
    }
}

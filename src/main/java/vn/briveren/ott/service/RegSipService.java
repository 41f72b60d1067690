/*
 * Started service that refreshes the SIP account on request and then announces a registration
 * error on the event bus. Each start command checks for a "update_sip" flag and, if set, fires
 * UpdateSipAccountOperation. It then posts a RegisterSipErrorEvent whether or not the flag was
 * set. START_STICKY lets the system recreate the service.
 */
package vn.briveren.ott.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.greenrobot.eventbus.EventBus;

import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.operation.profile.UpdateSipAccountOperation;
import vn.briveren.ott.pubsub.event.RegisterSipErrorEvent;

public class RegSipService extends Service {
    public static final String TAG = "RegSipService";
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        AppLog.tagApp().e(TAG + " RegSipService create");
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // require update sip account
        boolean isUpdateSip = false;
        // A sticky restart delivers a null intent. In that case, or when there are no extras, the
        // flag stays false and no update is fired.
        if( intent != null && intent.getExtras() != null){
            isUpdateSip = intent.getBooleanExtra("update_sip", false);
        }
        AppLog.tagApp().e(TAG + " RegSipService onStartCommand: " + isUpdateSip);
        // only call when update sip info
        if (isUpdateSip) {
            new UpdateSipAccountOperation().fire();
        }
        // Failures from the event service are printed and swallowed, so the method still returns
        // START_STICKY.
        try {
            // post a register sip error event when the event bus exists
            EventService instance = EventService.getInstance();
            RegisterSipErrorEvent event = new RegisterSipErrorEvent();
            EventBus eventBus = instance.eventBus;
            // When the bus is null, the event is dropped.
            if (eventBus != null) {
                eventBus.post(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return START_STICKY;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLog.tagApp().e(TAG + " RegSipService onDestroy");
    }
}

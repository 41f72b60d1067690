/*
 * Runs a given task once, either as soon as an OnlineStateEvent arrives or after a three second
 * wait. Creating the object registers mSessionStateSubscriber on EventService and schedules the
 * timeout. Both paths go through the synchronized takeSendIntentOut flag, so whichever comes first
 * runs the task and unregisters, and the other does nothing. Only the timeout path also posts a
 * NotBackToOnlineEvent carrying mCode.
 */
package vn.briveren.ott;

import android.os.Handler;

import app.core.service.EventService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import vn.briveren.ott.pubsub.event.NotBackToOnlineEvent;
import vn.briveren.ott.pubsub.event.OnlineStateEvent;
import vn.briveren.ott.pubsub.subscriber.SessionStateSubscriber;

public class GoingOutAppHandle {

    public static final String TAG = "GoingOutAppHandle";

    /**
     * The delay handed to postDelayed, in milliseconds: 3 * 1000 = 3000, i.e. three seconds.
     */
    public static final long WAIT_FOR_ONLINE_STATE_TIME = 3 * 1000;
    public boolean mIsSendIntentOut = false;

    public int mCode;

    public Runnable mTaskRunnable;

    /**
     * Must be called on a thread with a Looper, because init() builds a Handler with no arguments,
     * which binds to the current thread's Looper.
     */
    public GoingOutAppHandle(Runnable task, int code) {
        AppLog.tagApp().e(TAG + " GoingOutAppHandle: create");
        this.mTaskRunnable = task;
        this.mCode = code;
        init();
    }

    private void init() {
        // The flag is armed before registering, so an online event that arrives at once is not
        // refused by takeSendIntentOut.
        mIsSendIntentOut = true;
        AppLog.tagApp().e(TAG + " init: register SessionState Online");
        EventService.getInstance().register(mSessionStateSubscriber);

        // fall back to the normal flow if the online state does not come back in time
        final Handler handlerSocketDisconnect = new Handler();
        // This always fires after the wait. If the online event has already run the task,
        // takeSendIntentOut returns false and nothing happens.
        handlerSocketDisconnect.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppLog.tagApp().e(TAG + " notBackToOnlineHandler: ");
                if (takeSendIntentOut()) {
                    runTask();
                    // Unregistering before posting means this handle's subscriber cannot react to
                    // any later online event.
                    EventService.getInstance().unregister(mSessionStateSubscriber);
                    EventService eventService = EventService.getInstance();
                    NotBackToOnlineEvent event = new NotBackToOnlineEvent(mCode);
                    EventBus eventBus = eventService.eventBus;
                    // When the bus field is null the event is simply not posted, but the task has
                    // still run.
                    if (eventBus != null) {
                        eventBus.post(event);
                    }
                }
            }
        }, WAIT_FOR_ONLINE_STATE_TIME);

    }

    /**
     * Initialized as a field, so it exists before the constructor body calls init() and registers
     * it.
     */
    public SessionStateSubscriber mSessionStateSubscriber = new SessionStateSubscriber() {

        @Override
        @Subscribe(threadMode = ThreadMode.BACKGROUND)
        public void onOnlineState(OnlineStateEvent event) {
            AppLog.tagApp().e(TAG + " onOnlineState:");
            if (takeSendIntentOut()) {
                runTask();
                EventService.getInstance().unregister(mSessionStateSubscriber);
            }
        }

    };

    /**
     * An atomic test-and-clear: it returns true to the first caller after init() and false to
     * every later one.
     */
    private synchronized boolean takeSendIntentOut() {
        if (mIsSendIntentOut) {
            mIsSendIntentOut = false;
            return true;
        }
        return false;
    }

    private synchronized void runTask() {
        // Exceptions from the task are caught and logged, so the calling path still unregisters
        // and, on timeout, posts its event.
        try {
            AppLog.tagApp().e(TAG + " runTask: start normal flow, unregister SessionState Online, set SENT_INTENT_OUT = false");
            mTaskRunnable.run();
        } catch (Exception e) {
            AppLog.tagApp().e(TAG + " runTask: error, cause: " + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

}

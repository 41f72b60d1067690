/*
 * Hosts the SIP stack in an Android service and turns start intents, binder calls and in-app
 * broadcasts into messages on the mKeepServiceAlive handler, so call actions such as dial, answer,
 * hold and release run one at a time on the thread that created the service. Each intent carries
 * an extra that init matches in a fixed order to initialize, start, unregister, stop or pass in
 * call info. The lifecycle step reached is stored as SIP_STATUS in the "sip_pref" preferences, so
 * repeated requests are skipped. When a call is prepared, the stack's listener saves and switches
 * the audio setup and registers the GSM, network and recall receivers, and onEnd undoes these
 * steps. Static helpers let other components send those intents and broadcasts without holding a
 * service reference.
 */
package vn.briveren.ott.sip.service;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

import app.download.Base64Util;
import app.download.MainThread;
import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.NativeLibLoader;
import vn.briveren.ott.R;
import vn.briveren.ott.component.CallManager;
import vn.briveren.ott.component.RegistrationManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.operation.ProtobufBaseOperation;
import vn.briveren.ott.model.call.MakeCallReply;
import vn.briveren.ott.model.call.ReceiveNewCall;
import vn.briveren.ott.operation.call.EndCallOperation;
import vn.briveren.ott.provider.PreferenceProvider;
import vn.briveren.ott.pubsub.event.CallServiceEvent;
import vn.briveren.ott.receiver.ZootaGSMCallReceiver;
import vn.briveren.ott.service.BaseService;
import vn.briveren.ott.sip.SipStack;
import vn.briveren.ott.utils.Utils;

/**
 * pId, isAppOpened, stop, runService and isMyServiceRunning are used here but not declared in this
 * class, so they come from BaseService or its ancestors.
 */
public class SipService extends BaseService {

    public static final String TAG = "SipService";

    /**
     * Handler message codes for lifecycle steps. They share one switch in mKeepServiceAlive with
     * the call codes below, so every code must stay distinct: 19, 20, 21 and 32 against 0x01 to
     * 0x08, 0x1e and 0x1f.
     */
    public static final int INIT_SIP = 19;
    public static final int START_SIP = 20;
    public static final int STOP_SIP = 21;
    public static final int REG_SIP_STACK = 32;

    /**
     * Call-control message codes. The handler casts obj by code: a CallRequest for CALL_FREE and
     * CALL_OUT, a Boolean for HOLD and MUTE, and the digit String for DTMF.
     */
    public static final int CALL_FREE = 0x01;
    public static final int CALL_OUT = 0x02;
    public static final int ANSWER = 0x03;
    public static final int RELEASE = 0x04;
    public static final int DECLINE = 0x05;
    public static final int HOLD = 0x06;
    public static final int MUTE = 0x07;
    public static final int DTMF = 0x08;
    /**
     * REGISTER_430 and UNREGISTER_430 add and remove the receiver for the RE_CALL broadcast, which
     * repeats the current call when the stack reports isNeedRecallFor430.
     */
    public static final int REGISTER_430 = 0x1e;
    public static final int UNREGISTER_430 = 0x1f;
    public static final int AUTO_STOP_DELAY = 5 * 60 * 1000;

    /**
     * Created lazily by lollipopMediaSessionCompat during a call, then released and set back to
     * null by restoreAudioSetting. settingMicSpeaker schedules a new session only while this is
     * null.
     */
    public MediaSessionCompat mSession = null;
    /**
     * Audio state captured by settingMicSpeaker before its first in-call change and written back
     * by restoreAudioSetting.
     */
    public int oldAudioMode;
    public int oldRingerMode;
    public boolean isOldSpeakerPhoneOn;
    /**
     * True from settingMicSpeaker until restoreAudioSetting. It stops a second settingMicSpeaker
     * call from overwriting the saved pre-call values with in-call ones.
     */
    public boolean isChanged = false;
    /**
     * Set when a stop intent arrives and cleared by onCreate and by the plain start path. While it
     * is true, startSip and reg return at once, and an unreg intent becomes a full STOP_SIP.
     */
    public boolean isCallStopService = false;

    /**
     * Values stored as SIP_STATUS. Their order matters because isInitSip and isStartSip compare
     * with >=, so START_SIP also counts as initialized. A missing key reads as 0, the stopped
     * state.
     */
    public class SipStatus {
        public final static int STOP_SIP = 0;
        public final static int UNREG_SIP = 1;
        public final static int INIT_SIP = 2;
        public final static int START_SIP = 3;
    }

    /**
     * Holds the destination and the tempPhone value for one outgoing call message. Call-free
     * requests pass an empty tempPhone.
     */
    public class CallRequest {

        public String number;
        public String tempPhone;

        public CallRequest(String number, String tempPhone) {
            this.number = number;
            this.tempPhone = tempPhone;
        }
    }

    /**
     * Background thread started in onCreate, whose handler builds the media session. It is
     * interrupted and dropped on stop and in onDestroy; after that, settingMicSpeaker schedules no
     * media session.
     */
    public MainThread callbackHandlerThreadUtilities = null;
    /**
     * Receivers are kept in fields so each register method can reuse its instance and each
     * unregister method can detach it and reset the field to null.
     */
    public BroadcastReceiver callOut;
    public BroadcastReceiver gsmReceiver;
    public BroadcastReceiver networkReceiver;
    public BroadcastReceiver sipCallOverlayReceiver;
    public BroadcastReceiver recall430Receiver;
    public int internetType = 1;//1: wifi or lan; 0: 3g or 2g
    /**
     * A single shared instance, so that removeCallbacks in the network receiver can cancel a
     * delayed end posted earlier. Its message text is changed before each post.
     */
    public EndCallRunnable endCallWhenConnectionLost = new EndCallRunnable();

    /**
     * Shows a toast from a string resource. mDuration defaults to 0, which is Toast.LENGTH_SHORT.
     */
    public class ToastRunnable implements Runnable {

        public int mTextRid;
        public int mDuration = 0;

        public ToastRunnable(int textRid) {
            mTextRid = textRid;
        }

        public ToastRunnable(int textRid, int duration) {
            mTextRid = textRid;
            mDuration = duration;
        }

        @Override
        public void run() {
            Toast.makeText(SipService.this.getApplicationContext(),
                    mTextRid, mDuration).show();
        }
    }

    /**
     * Ends the current call when connectivity is lost or changes type, then unregisters the stack
     * and shows textRid. It runs on mKeepServiceAlive.
     */
    public class EndCallRunnable implements Runnable {

        /**
         * Defaults to the no-connection message. The network receiver replaces it through
         * setTextRid before each post.
         */
        public int textRid = R.string.error_end_call_when_no_internet_connection;

        @Override
        public void run() {
            // Without a stack or an active call the run has no effect, so a delayed run that fires
            // after the call has ended does nothing.
            if (mSipStack != null && mSipStack.isHaveCall()) {
                // a callee whose call is still being set up declines, otherwise the call is released
                if (mSipStack.isReparingCall() && mSipStack.getSipRole() == 1) {
                    mKeepServiceAlive.obtainMessage(DECLINE).sendToTarget();
                } else {
                    mKeepServiceAlive.obtainMessage(RELEASE).sendToTarget();
                }
                // The DECLINE or RELEASE message above is only queued on this same handler. It is
                // therefore handled after this run returns, which is after unregister has already
                // been called.
                mSipStack.unregister();
                try {
                    mKeepServiceAlive.post(new ToastRunnable(textRid));
                } catch (Exception e) {
                    AppLog.tagSip().e(e.toString());
                }
            }
        }

        /**
         * Called by the network receiver right before posting, so the toast names the last reason
         * seen: type change or no connection.
         */
        public void setTextRid(int textRid) {
            this.textRid = textRid;
        }
    }
    
    public SipStack mSipStack;
    public ISipServiceCallback callback;

    /**
     * Binder interface for bound clients. Actions are posted to mKeepServiceAlive and return
     * before they run, so failures reach the client only through error and the callback. Queries
     * read mSipStack directly on the calling thread and fall back to false, an empty string or 0
     * when no stack exists.
     */
    public final ISipService.Stub mBinder = new ISipService.Stub() {

        @Override
        public boolean isAnswerPressed() {
            if (mSipStack != null) {
                return mSipStack.isAnswerPressed();
            }
            return false;
        }

        @Override
        public String getTempPhone() {
            if (mSipStack != null) {
                return mSipStack.getTempPhone();
            }
            return "";
        }

        @Override
        public void callFree(String number) {
            AppLog.tagSip().detailWarning(number);
            // The number is logged before the request is queued. tempPhone is empty for this kind
            // of call.
            mKeepServiceAlive.obtainMessage(CALL_FREE, new CallRequest(number, "")).sendToTarget();
        }

        @Override
        public void callOut(String number, String tempPhone) {
            // The request is queued. The stack's callOut status is checked later in the handler,
            // where a nonzero value becomes error 2.
            mKeepServiceAlive.obtainMessage(CALL_OUT, new CallRequest(number, tempPhone)).sendToTarget();
        }

        @Override
        public void release() {
            mKeepServiceAlive.obtainMessage(RELEASE).sendToTarget();
        }

        @Override
        public void decline() {
            mKeepServiceAlive.obtainMessage(DECLINE).sendToTarget();
        }

        @Override
        public void answerCall() {
            mKeepServiceAlive.obtainMessage(ANSWER).sendToTarget();
        }

        @Override
        public boolean isBeginRinging() {
            if (mSipStack != null) {
                return mSipStack.isBeginRinging();
            }
            return false;
        }

        @Override
        public boolean isSpeaker() {
            if (mSipStack != null) {
                return mSipStack.isSpeaker();
            }
            return false;
        }

        @Override
        public boolean isMute() {
            if (mSipStack != null) {
                return mSipStack.isMute();
            }
            return false;
        }

        @Override
        public boolean isHold() {
            if (mSipStack != null) {
                return mSipStack.isHold();
            }
            return false;
        }

        @Override
        public void hold(boolean isHold) {
            // obj is a boxed Boolean: in the handler, true maps to hold and false to unhold.
            mKeepServiceAlive.obtainMessage(HOLD, isHold).sendToTarget();
        }

        @Override
        public void mute(boolean isMute) {
            // Besides muting, the handler stores the value as CALL_MUTE, so settingMicSpeaker can
            // reapply it when the next call is prepared.
            mKeepServiceAlive.obtainMessage(MUTE, isMute).sendToTarget();
        }

        @Override
        public int getSipState() {
            if (mSipStack != null) {
                return mSipStack.getSipState();
            }
            // Without a stack this returns 6, the value the log line labels DISCONNECTED.
            Utils.logCall("SipService getSipState mSipStack == null, return DISCONNECTED");
            return 6;
        }

        @Override
        public void sipCallPlayDigits(String digit) {
            // Digits are queued like every other action, so they play in the order they were sent.
            mKeepServiceAlive.obtainMessage(DTMF, digit).sendToTarget();
        }

        @Override
        public boolean isRegAccConfigSuccess() {
            if (mSipStack == null) {
                return false;
            }
            return mSipStack.isRegAccConfigSuccess();
        }

        @Override
        public String getSipId() {
            if (mSipStack != null) {
                return mSipStack.getPhoneNumberForInsertLog();
            }

            return "";
        }

        @Override
        public boolean isCallOut() {
            if (mSipStack != null) {
                return mSipStack.isCallOut();
            }
            return false;
        }

        @Override
        public boolean isEndCall() {
            if (mSipStack != null) {
                return mSipStack.isEndCall();
            }
            return false;
        }

        @Override
        public void endSessionCall() {
            if (mSipStack != null) {
                mSipStack.resetCallId();
            }
        }

        @Override
        public void registerCallback(ISipServiceCallback callback) {
            Utils.logCall("SipService registerCallback");
            // Also kept on the service, because error and the GSM receiver notify this callback.
            // The stack receives it now only if it already exists.
            SipService.this.callback = callback;
            if (mSipStack != null) {
                mSipStack.setSipServiceCallback(SipService.this.callback);
            }
        }

        @Override
        public void setSpeaker(boolean onSpeaker) {
            // Applied directly on the binder thread rather than through the handler. Without a
            // stack, only an error is logged.
            if (mSipStack != null) {
                mSipStack.setSpeaker(onSpeaker);
            } else {
                AppLog.tagApp().detailError("sip stack null");
            }
        }

        @Override
        public long getCurrentDuration() {
            if (mSipStack != null) {
                return mSipStack.getCurrentDuration();
            }
            return 0;
        }

        @Override
        public void updateFriendId(String friendId) {
            if (mSipStack != null) {
                mSipStack.updateFriendId(friendId);
            }
        }

        @Override
        public int getNumberActiveCall() {
            if (mSipStack != null) {
                return mSipStack.getNumberActiveCall();
            }
            return 0;
        }

        @Override
        public String getCurrentDialPadString() {
            if (mSipStack != null) {
                return mSipStack.getCurrentDialPadString();
            }
            return "";
        }

        @Override
        public boolean isSipInit() {
            // True from initSipStack until unregSip clears mSipStack.
            return mSipStack != null;
        }
    };

    /**
     * Serial queue for all SIP actions. It is created without an explicit Looper, so it binds to
     * the thread that constructs the service, which for an Android service is the main thread.
     * Returning false lets Handler fall through to its own empty handleMessage.
     */
    public final Handler mKeepServiceAlive = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            AppLog.tagSip().detailInfo("[SIP] process " + msg.what);
            switch (msg.what) {
                case REG_SIP_STACK: {
                    // Reached after every initSipStack call. It records that the stack was
                    // initialized and broadcasts SIP_STACK_SUCCESS only when the current call
                    // arrived by push.
                    PreferenceProvider prefs = PreferenceProvider.getInstance(getBaseContext(), "sip_pref");
                    boolean isPushCall = CallManager.getInstance().isPushCall();
                    Utils.logCall("SipService REG_SIP_STACK isPushCall = " + isPushCall);
                    prefs.setRKBoolean("INIT_SIP_STACK_SUCCESS", true);
                    if (isPushCall) {
                        Intent intent = new Intent();
                        intent.setAction("vn.briveren.ott.sip.SIP_STACK_SUCCESS");
                        getBaseContext().sendBroadcast(intent);
                    }
                    return false;
                }

                case CALL_FREE: {
                    if (mSipStack != null) {
                        CallRequest callRequest = (CallRequest) msg.obj;
                        // A nonzero status from the stack is reported as error 2 with the status
                        // as second argument. A missing stack is always reported as error(0, 0).
                        int status = mSipStack.callFree(callRequest.number);
                        if (status != 0) {
                            error(2, status);
                        }
                    } else {
                        error(0, 0);
                    }
                    break;
                }
                case CALL_OUT: {
                    if (mSipStack != null) {
                        CallRequest callRequest = (CallRequest) msg.obj;
                        int status = mSipStack.callOut(callRequest.number, callRequest.tempPhone);
                        if (status != 0) {
                            error(2, status);
                        }
                    } else {
                        error(0, 0);
                    }
                    break;
                }
                case ANSWER:
                    if (mSipStack != null) {
                        // Answer failures use error code 3, RELEASE uses 7 and HOLD uses 5. Codes
                        // 3 and 7 reach the default branch of error and force a release; 5 only
                        // refreshes state.
                        int status = mSipStack.answerCall();
                        if (status != 0) {
                            error(3, status);
                        }
                    } else {
                        error(0, 0);
                    }
                    break;
                case RELEASE:
                    if (mSipStack != null) {
                        int status = mSipStack.release();
                        if (status != 0) {
                            error(7, status);
                        }
                    } else {
                        error(0, 0);
                    }
                    break;
                case DECLINE:
                    if (mSipStack != null) {
                        // decline returns no status that is checked, so only a missing stack is
                        // reported here.
                        mSipStack.decline();
                    } else {
                        error(0, 0);
                    }
                    break;
                case HOLD: {
                    if (mSipStack != null) {
                        int status;
                        // The unboxing cast requires obj to be a Boolean. Both hold(boolean) and
                        // the GSM receiver pass one.
                        if ((boolean) msg.obj) {
                            status = mSipStack.hold();
                        } else {
                            status = mSipStack.unhold();
                        }
                        if (status != 0) {
                            error(5, status);
                        }
                    } else {
                        error(0, 0);
                    }
                    break;
                }
                case MUTE: {
                    if (mSipStack != null) {
                        PreferenceProvider prefs = PreferenceProvider.getInstance(getBaseContext(), "sip_pref");
                        // Stored before muting, so the preference keeps the requested state even
                        // when mute fails and error 4 only refreshes what the client shows.
                        prefs.setRKBoolean("CALL_MUTE", (boolean) msg.obj);
                        if (!mSipStack.mute((boolean) msg.obj)) {
                            error(4, 0);
                        }
                    } else {
                        error(0, 0);
                    }
                    break;
                }
                case INIT_SIP: {
                    // Runs on this handler after init has already set SIP_STATUS to INIT_SIP and
                    // loaded the native libraries.
                    initSipStack();
                    break;
                }
                case START_SIP: {
                    // SIP_STATUS becomes START_SIP and the START_SIP broadcast is sent after
                    // startSip returns, including when it returned early because a stop had been
                    // requested.
                    startSip();
                    setSipStatus(getBaseContext(), SipStatus.START_SIP);
                    Intent intent = new Intent();
                    intent.setAction("vn.briveren.ott.sip.START_SIP");
                    getBaseContext().sendBroadcast(intent);
                    break;
                }
                case STOP_SIP: {
                    stopSip();
                    break;
                }
                case DTMF: {
                    if (mSipStack != null) {
                        mSipStack.sipCallPlayDigits((String) msg.obj);
                    } else {
                        error(0, 0);
                    }
                    break;
                }
                case REGISTER_430: {
                    // Both steps go through the handler, so the recall receiver is added and
                    // removed on this thread in the order the requests were posted.
                    registerRecall430Receiver(getBaseContext());
                    break;
                }
                case UNREGISTER_430: {
                    unregisterRecall430Receiver(getBaseContext());
                    break;
                }
                default:
                    // Unknown codes are only logged.
                    AppLog.tagApp().detailError();
            }
            return false;
        }
    });

    /**
     * Binding runs init too. A bind intent with none of the recognized extras takes the start
     * branch and starts SIP unless SIP_STATUS is already START_SIP.
     */
    @Override
    public IBinder onBind(Intent intent) {
        AppLog.tagApp().e(TAG + " onBind");
        init(intent);
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLog.tagApp().e(TAG + " onStartCommand");
        init(intent);
        // After the intent is handled, a CallServiceEvent carrying pId is posted when the shared
        // EventBus is set. START_NOT_STICKY means the system does not recreate the service with a
        // null intent after killing it.
        EventService eventService = EventService.getInstance();
        CallServiceEvent event = new CallServiceEvent(pId);
        EventBus eventBus = eventService.eventBus;
        if (eventBus != null) {
            eventBus.post(event);
        }
        super.onStartCommand(intent, flags, startId);
        return START_NOT_STICKY;
    }

    /**
     * Dispatches on the first recognized extra, checked in this order: callInfo,
     * serviceConnection, stopRingTone, unreg, init, stop, then start as the fallback. A null
     * intent also takes the start branch. Component registration runs first on every call.
     */
    private void init(Intent intent) {

        RegistrationManager.registerComponents(getBaseContext());

        if (intent != null && intent.hasExtra("callInfo")) {
            Utils.logCall(TAG + " onStartCommand setCallInfo");
            AppLog.tagApp().e(TAG + " onStartCommand setCallInfo");
            String sessionId = intent.getStringExtra("id");
            String receiveNewCall = intent.getStringExtra("receiveNewCall");

            // The push flag comes from CallManager, not from the intent. All of this call info is
            // dropped when no stack exists yet.
            boolean isPushCall = CallManager.getInstance().isPushCall();
            boolean isInBackground = intent.getBooleanExtra("isInBackground", false);
            ReceiveNewCall receiveCall = ReceiveNewCall.createFromJson(receiveNewCall);
            if (mSipStack != null) {
                mSipStack.setCallSessionId(sessionId);
                mSipStack.setReceiveNewCall(receiveCall);
                mSipStack.setPushCall(isPushCall);
                mSipStack.setInBackground(isInBackground);
            }
        } else if (intent != null && intent.hasExtra("serviceConnection")) {
            AppLog.tagSip().detailInfo("[SIP] onStartCommand unreg");
            Utils.logCall(TAG + " onStartCommand serviceConnection");
            AppLog.tagApp().e(TAG + " onStartCommand serviceConnection");
        } else if (intent != null && intent.hasExtra("stopRingTone")) {
            AppLog.tagSip().detailInfo("[SIP] onStartCommand unreg");
            Utils.logCall(TAG + " onStartCommand stopRingTone ------------");
            AppLog.tagApp().e(TAG + " onStartCommand stopRingTone ------------");
            if (mSipStack != null) {
                mSipStack.stopRingTone();
            }
        } else if (intent != null && intent.hasExtra("unreg")) {
            AppLog.tagSip().detailInfo("[SIP] onStartCommand unreg");
            AppLog.tagApp().e(TAG + " onStartCommand unreg ------------");
            Utils.logCall(TAG + " onStartCommand unreg ------------");
            // After a stop request, unreg becomes a full stop through the handler. Otherwise the
            // stack is unregistered right away on this thread and the service stays up.
            if (isCallStopService) {
                mKeepServiceAlive.obtainMessage(STOP_SIP).sendToTarget();
            } else {
                unregSip();
            }
        } else if (intent != null && intent.hasExtra("init")) {
            AppLog.tagSip().detailInfo("[SIP] onStartCommand init");
            Utils.logCall(TAG + " onStartCommand INIT_SIP +++++++++++");
            AppLog.tagApp().e(TAG + " onStartCommand INIT_SIP +++++++++++");
            // Skipped when SIP_STATUS is already INIT_SIP or START_SIP, so repeated init intents
            // do not build a second stack.
            if (isInitSip(getBaseContext())) {
                return;
            }
            if (intent.hasExtra("appOpened")) {
                isAppOpened = intent.getBooleanExtra("appOpened", false);
            }
            // The status is written before the message is queued, so a second init intent that
            // arrives before INIT_SIP is handled is already skipped.
            setSipStatus(getBaseContext(), SipStatus.INIT_SIP);
            NativeLibLoader.initNativeSipLibs(this);
            mKeepServiceAlive.obtainMessage(INIT_SIP).sendToTarget();
        } else if (intent != null && intent.hasExtra("stop")) {
            AppLog.tagSip().detailInfo("[SIP] onStartCommand stop");
            Utils.logCall(TAG + " onStartCommand STOP_SIP xxxxxxxxxxxx");
            AppLog.tagApp().e(TAG + " onStartCommand STOP_SIP xxxxxxxxxxxx");
            // Set first, so that startSip, reg and later unreg intents see the stop even before
            // STOP_SIP is handled.
            isCallStopService = true;
            setSipStatus(getBaseContext(), SipStatus.STOP_SIP);
            // Both stop helpers send this extra, and its value decides whether to unregister at
            // once. With true, unregSip runs here and again inside stopSip, where mSipStack is
            // already null and only getCurrentInstanceIfExisted is tried.
            boolean forceStop = intent.getBooleanExtra("stop", false);
            if (forceStop) {
                unregSip();
            }
            AppLog.tagApp().e(TAG + " Stop service");
            mKeepServiceAlive.obtainMessage(STOP_SIP).sendToTarget();
            // The media-session thread is stopped here as well as in onDestroy.
            if (callbackHandlerThreadUtilities != null) {
                callbackHandlerThreadUtilities.interrupt();
            }
            callbackHandlerThreadUtilities = null;
        } else {
            Utils.logCall(TAG + " onStartCommand START_SIP ============");
            AppLog.tagApp().e(TAG + " onStartCommand START_SIP ============");
            // Skipped only when SIP_STATUS is START_SIP (3). INIT_SIP (2) still proceeds, because
            // 2 >= 3 is false.
            if (isStartSip(getBaseContext())) {
                return;
            }
            // Clears an earlier stop so that startSip and reg do their work again.
            isCallStopService = false;
            AppLog.tagSip().detailInfo("[SIP] onStartCommand start");
            NativeLibLoader.initNativeSipLibs(this);
            mKeepServiceAlive.obtainMessage(START_SIP).sendToTarget();
        }
    }

    @Override
    public void onCreate() {
        // Resets the stop flag for the new instance, starts the media-session thread and registers
        // the overlay, call-out and GSM receivers. The GSM receiver is also removed when a call
        // ends and added again when the next call is prepared.
        super.onCreate();
        AppLog.tagApp().e(TAG + " onCreate");
        isCallStopService = false;
        RegistrationManager.registerComponents(getBaseContext());
        callbackHandlerThreadUtilities = new MainThread();
        callbackHandlerThreadUtilities.start();
        registerSipCallOverlayReceiver(getBaseContext());
        registerCallOut();
        registerGSMReceiver();
    }

    @Override
    public void onDestroy() {
        // All cleanup steps sit in one try block. An exception skips the remaining steps but is
        // logged, and super.onDestroy still runs.
        AppLog.tagApp().e(TAG + " onDestroy xxxxxxxxxxxx ");
        Utils.logCall(TAG + " onDestroy xxxxxxxxxxxxxx");
        try {
            restoreAudioSetting();
            SipServiceNotification.hideCallNotification(getBaseContext());
            unregisterGSMReceiver();
            unregisterNetWorkReceiver();
            unregisterRecall430Receiver(getBaseContext());
            unregisterCallOut();
            unregisterSipCallOverlayReceiver(getBaseContext());
            if (callbackHandlerThreadUtilities != null) {
                callbackHandlerThreadUtilities.interrupt();
            }
            callbackHandlerThreadUtilities = null;
        } catch (Exception e) {
            AppLog.tagSip().e("[SIP] destroy " + e);
        }
        super.onDestroy();
    }

    /**
     * Synchronized like initSipStack, startSip, reg, stopSip and error, so unregistering does not
     * interleave with them. It falls back to getCurrentInstanceIfExisted so that a stack created
     * elsewhere is still torn down. An active call is ended the same way EndCallRunnable ends it.
     */
    private synchronized void unregSip() {
        AppLog.tagApp().e(TAG + " unregSippppppppp");
        Utils.logCall(TAG + " unregSip");
        setSipStatus(getBaseContext(), SipStatus.UNREG_SIP);
        if (mSipStack == null) {
            mSipStack = SipStack.getCurrentInstanceIfExisted();
        }

        if (mSipStack != null) {
            try {
                if (mSipStack.isHaveCall()) {
                    if (mSipStack.isReparingCall()) {
                        if (mSipStack.getSipRole() == 1) {
                            Utils.logCall(TAG + " unregSip isReparingCall CALLEE decline");
                            mSipStack.decline();
                        } else {
                            Utils.logCall(TAG + " unregSip isReparingCall CALLER release");
                            mSipStack.release();
                        }
                    } else {
                        Utils.logCall(TAG + " unregSip !isReparingCall release");
                        mSipStack.release();
                    }
                }
            } finally {
                // The finally block runs even if ending the call throws. Callbacks are dropped,
                // and the stack is unregistered, given half a second, destroyed and set to null in
                // every case.
                Utils.logCall(TAG + " unregSip mSipStack.releaseCallback()");
                mSipStack.releaseCallback();
                Utils.logCall(TAG + " unregSip mSipStack.unregister() = " + mSipStack.unregister());
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    // An interrupt only shortens the pause; teardown continues.
                    AppLog.tagSip().detailError("[SIP] Destroy error" + e.toString());
                }
                Utils.logCall(TAG + " unregSip mSipStack.destroy() = " + mSipStack.destroy());
                mSipStack = null;
                System.gc();
            }
        }
    }

    /**
     * Creates the stack and attaches the listener only the first time. Later calls only rerun
     * checkInitState. In both cases REG_SIP_STACK is queued at the end.
     */
    private synchronized void initSipStack() {
        Utils.logCall(TAG + " initSipStack mSipStack = null is " + (mSipStack == null));
        if (mSipStack == null) {
            mSipStack = SipStack.getSipStack(this);
            mSipStack.checkInitState();
            // Ties the call lifecycle to service resources: onPrepareCall acquires audio settings
            // and receivers, and onEnd gives them up.
            mSipStack.setSipStepListener(new SipStack.SipStepListener() {
                @Override
                public void onCall() {

                }

                @Override
                public void onRegisterSipSuccess() {
                    AppLog.tagApp().e(TAG + " onRegisterSipSuccess sendBroadcast REG_SIP_SUCCESS");
                    Utils.logCall(TAG + " onRegisterSipSuccess");
                    Intent intent = new Intent();
                    intent.setAction("vn.briveren.ott.sip.REG_SIP_SUCCESS");
                    getBaseContext().sendBroadcast(intent);
                }

                @Override
                public void autoAnswer() {
                    Intent intent = new Intent("vn.briveren.ott.sip.AUTO_ANSWER");
                    getBaseContext().sendBroadcast(intent);
                }

                @Override
                public void onDelayFor430() {
                }

                @Override
                public void pjsipConfirmed() {
                    Intent intent = new Intent("vn.briveren.ott.sip.SIP_CONFIRMED");
                    getBaseContext().sendBroadcast(intent);
                }

                @Override
                public void onPrepareCall(int callType, boolean isPushCall) {
                    // Records the connection type at call start. The network receiver ends the
                    // call when a later connection has a different type.
                    internetType = getInternetConnectionType(getBaseContext());
                    settingMicSpeaker();
                    // Enables the manifest GSM call receiver component, then registers the in-app
                    // GSM receiver, the connectivity receiver and, through the handler, the recall
                    // receiver.
                    enableZootaGSMReceiver(getBaseContext());
                    registerGSMReceiver();
                    registerNetWorkReceiver();
                    mKeepServiceAlive.obtainMessage(REGISTER_430).sendToTarget();
                }

                @Override
                public void onEnd() {
                    // Reverses the audio and receiver setup from onPrepareCall and hides the call
                    // notification and overlay.
                    SipServiceNotification.hideCallNotification(getBaseContext());
                    restoreAudioSetting();
                    unregisterGSMReceiver();
                    unregisterNetWorkReceiver();
                    hideSipOverlay(getBaseContext());
                    mKeepServiceAlive.obtainMessage(UNREGISTER_430).sendToTarget();
                }
            });
        } else {
            mSipStack.checkInitState();
        }
        mKeepServiceAlive.obtainMessage(REG_SIP_STACK).sendToTarget();
    }

    private synchronized void startSip() {
        // Does nothing after a stop request. Otherwise it makes sure the stack exists and
        // registers the account.
        AppLog.tagApp().e(TAG + " startSip");
        if (isCallStopService) {
            return;
        }
        initSipStack();
        reg();
    }

    /**
     * Maps an internal error code and the stack's status to a reaction. Code 9 is ignored, and
     * every code other than 4, 5, 6 and 9 goes to callback.error, after which the notification is
     * hidden and the stack is force-released. Example: ANSWER failing with status s gives error(3,
     * s), which takes the default branch, so the client sees (3, s) and the call is torn down.
     * With no callback registered, the default branch does nothing.
     */
    private synchronized void error(int error, int pjsip_error_code) {
        Utils.logCall(TAG + " error errorCode = " + error + ", pjsip_error_code = " + pjsip_error_code);
        switch (error) {
            // these errors only refresh the hold/mute/speaker state
            case 5:
            case 4:
            case 6: {
                if (callback != null && mSipStack != null) {
                    try {
                        callback.notifyHoldMuteSpeakerState(mSipStack.isHold(), mSipStack.isMute(),
                                mSipStack.isSpeaker());
                    } catch (Exception e) {
                    }
                }
                break;
            }
            case 9: {
                break;
            }
            default: {
                if (callback != null) {
                    try {
                        AppLog.tagApp().detailError(error + "@" + pjsip_error_code);
                        callback.error(error, pjsip_error_code);
                    } catch (Exception e) {
                        //handle no thing
                    }
                    SipServiceNotification.hideCallNotification(getBaseContext());
                    if (mSipStack != null) {
                        mSipStack.forceRelease();
                    }
                }
            }
        }
    }

    private void lollipopMediaSessionCompat() {
        // Builds an active media session whose media-button events go to MediaButtonIntentReceiver
        // through an immutable PendingIntent. It reports a playing state with play, pause and skip
        // actions, and setPlaybackToLocal ties its volume to STREAM_VOICE_CALL.
        AppLog.tagSip().v("[SIP] Start Session Media");
        ComponentName mediaReceiverName = new ComponentName(getPackageName(),
                MediaButtonIntentReceiver.class.getName());
        Intent mediaRecieverIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        mediaRecieverIntent.setComponent(mediaReceiverName);
        PendingIntent mediaReceiverPendingIntent = PendingIntent.getBroadcast(
                getApplicationContext(), 0, mediaRecieverIntent, PendingIntent.FLAG_IMMUTABLE);
        mSession = new MediaSessionCompat(getBaseContext(), "Sip Call",
                mediaReceiverName, mediaReceiverPendingIntent);
        mSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS |
                MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mSession.setMediaButtonReceiver(mediaReceiverPendingIntent);
        PlaybackStateCompat state = new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE |
                        PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                        PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID)
                .setState(PlaybackStateCompat.STATE_PLAYING, 0, 1.0f, SystemClock.elapsedRealtime())
                .build();
        mSession.setMetadata(new MediaMetadataCompat.Builder().build());
        mSession.setPlaybackState(state);
        mSession.setPlaybackToLocal(AudioManager.STREAM_VOICE_CALL);//volume stream for media session
        if (!mSession.isActive()) {
            mSession.setActive(true);
        }
    }

    private synchronized void stopSip() {
        // The stack is torn down first, then notifications are cancelled and the service is
        // stopped through the inherited stop.
        AppLog.tagSip().detailWarning("[SIP] kill sip-pid " + pId);
        Utils.logCall(TAG + " stopSip");
        unregSip();
        SipServiceNotification.cancelAll(getBaseContext());
        stop();
    }

    private synchronized void reg() {
        // Reads the account from sip_pref. Username, password and uid default to null, and domain
        // and proxy to fixed default host strings; all are passed to the stack unchanged. The
        // registration notification is shown before reg is called.
        if (isCallStopService) {
            return;
        }
        if (mSipStack == null) {
            AppLog.tagSip().detailError("mSipStack null");
            return;
        }

        AppLog.tagApp().e(TAG + " reg SIP");
        PreferenceProvider prefs = PreferenceProvider.getInstance(getBaseContext(),
                "sip_pref");

        String accountId = prefs.getRKString("sip_username", null);
        String password = prefs.getRKString("sip_password", null);
        String domain = prefs.getRKString("sip_domain",
                "sip.example");
        String proxy = prefs.getRKString("sip_proxy",
                "sip.example:443");
        String id = prefs.getRKString("sip_uid", null);

        // Both log lines mask the password with asterisks.
        AppLog.tagApp().detailWarning("sip_username " + accountId
                + " sip_password ***"
                + " sip_domain " + domain
                + " proxy " + proxy
                + " id " + id);

        AppLog.tagApp().e("SIPPPPP: "
                + "sip_username " + accountId
                + " sip_password ***"
                + " sip_domain " + domain
                + " proxy " + proxy
                + " id " + id);

        SipServiceNotification.startReg(getBaseContext());

        mSipStack.reg(accountId, password, domain, proxy, id);
    }

    public static void callOut(Context context, String tel) {
        // Broadcast limited to this app's package. The service's callOut receiver turns it into a
        // CALL_OUT message using the stack's current tempPhone.
        Intent intent = new Intent("vn.briveren.ott.sip.CALL_OUT");
        intent.putExtra("tel", tel);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static void setCallInfo(Context context, String sessionId, ReceiveNewCall receiveNewCall,
                                   boolean isPushCall, boolean isInBackground) {
        // Delivers the call info only when the service is already running. ReceiveNewCall is sent
        // in its string form, which init parses with createFromJson.
        AppLog.tagSip().detailWarning("[SIP] sip init");
        if (isMyServiceRunning(context, SipService.class)) {
            Intent intent = new Intent(context, SipService.class);
            intent.putExtra("callInfo", true);
            intent.putExtra("id", sessionId);
            intent.putExtra("isPushCall", isPushCall);
            intent.putExtra("isInBackground", isInBackground);
            if (receiveNewCall != null) {
                intent.putExtra("receiveNewCall", receiveNewCall.toString());
            }
            runService(context, intent);
        }
    }

    public static void startSipForegroundService(Context context) {
        // From API 26 (O), the service is started with startForegroundService; older versions use
        // startService. Both deliver the init extra.
        AppLog.tagSip().detailWarning("[SIP] sip init");
        AppLog.tagApp().e("SipService startSipFgService +++++++++++++++++++++++++++++++++");
        Intent intent = new Intent(context, SipService.class);
        intent.putExtra("init", true);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static void initSipService(Context context) {
        // Sends the same init intent, with appOpened copied from SessionManager so that init can
        // store it.
        AppLog.tagSip().detailWarning("[SIP] sip init");
        AppLog.tagApp().e("SipService initSipService +++++++++++++++++++++++++++++++++");
        Intent intent = new Intent(context, SipService.class);
        intent.putExtra("init", true);
        intent.putExtra("appOpened", SessionManager.getInstance().isAppOpened());
        runService(context, intent);
    }

    public static void startSipService(Context context) {
        // An intent with no extras reaches the start branch of init.
        AppLog.tagApp().e("SipService startSipService ===================================");
        Intent intent = new Intent(context, SipService.class);
        runService(context, intent);
    }

    public static void stopSipService(Context context) {
        // The stop extra is false here, so the stack is unregistered only inside stopSip. Nothing
        // is sent if the service is not running.
        AppLog.tagSip().detailWarning("[SIP] sip stop");
        AppLog.tagApp().e("SipService stopSipService ===================================");
        if (isMyServiceRunning(context, SipService.class)) {
            Intent intent = new Intent(context, SipService.class);
            intent.putExtra("stop", false);
            runService(context, intent);
        }
    }

    public static void unregSipService(Context context) {
        // Unregisters without stopping the service, unless a stop was already requested.
        AppLog.tagSip().detailWarning("[SIP] sip stop");
        AppLog.tagApp().e("SipService unregSipService ===================================");
        if (isMyServiceRunning(context, SipService.class)) {
            Intent intent = new Intent(context, SipService.class);
            intent.putExtra("unreg", true);
            runService(context, intent);
        }
    }

    public static void stopRingTone(Context context) {
        // Unlike the stop and unreg helpers, this does not check isMyServiceRunning first. Init
        // stops the ring tone only if a stack exists.
        AppLog.tagApp().e("SipService stopRingTone ===================================");
        Intent intent = new Intent(context, SipService.class);
        intent.putExtra("stopRingTone", true);
        runService(context, intent);
    }

    public static void stopWithUnregSipService(Context context) {
        // stop=true makes init unregister immediately, before it queues STOP_SIP.
        AppLog.tagSip().detailWarning("[SIP] sip stop");
        AppLog.tagApp().e("SipService stopWithUnregSipService ===================================");
        if (isMyServiceRunning(context, SipService.class)) {
            Intent intent = new Intent(context, SipService.class);
            intent.putExtra("stop", true);
            runService(context, intent);
        }
    }

    public static void stopAndRemoveSipAccount(Context context) {
        // The stop intent is sent first. The stored credential and id keys are then removed right
        // away in the caller, and each removeRK returns the provider so the removals chain.
        stopSipService(context);
        PreferenceProvider prefs = PreferenceProvider.getInstance(context,
                "sip_pref");
        prefs.removeRK("sip_username")
                .removeRK("sip_password")
                .removeRK("sip_domain")
                .removeRK("sip_proxy")
                .removeRK("sip_uid")
                .removeRK("sip_id");
    }

    public static void setSipStatus(Context context, int status) {
        // The status written here is what isStopSip, isUnregSip, isInitSip and isStartSip read
        // back.
        PreferenceProvider prefs = PreferenceProvider.getInstance(context,
                "sip_pref");
        prefs.setRKInt("SIP_STATUS", status);
    }

    public static boolean isStopSip(Context context) {
        PreferenceProvider prefs = PreferenceProvider.getInstance(context,
                "sip_pref");
        // Also true when SIP_STATUS was never written, since the default is 0.
        return prefs.getRKInt("SIP_STATUS", 0) == SipStatus.STOP_SIP;
    }

    public static boolean isUnregSip(Context context) {
        PreferenceProvider prefs = PreferenceProvider.getInstance(context,
                "sip_pref");
        return prefs.getRKInt("SIP_STATUS", 0) == SipStatus.UNREG_SIP;
    }

    public static boolean isInitSip(Context context) {
        PreferenceProvider prefs = PreferenceProvider.getInstance(context,
                "sip_pref");
        // True for INIT_SIP (2) and START_SIP (3); false for STOP_SIP and UNREG_SIP.
        return prefs.getRKInt("SIP_STATUS", 0) >= SipStatus.INIT_SIP;
    }

    public static boolean isStartSip(Context context) {
        PreferenceProvider prefs = PreferenceProvider.getInstance(context,
                "sip_pref");
        return prefs.getRKInt("SIP_STATUS", 0) >= SipStatus.START_SIP;
    }

    public static void showSipOverlay(Context context) {
        Intent intent = new Intent("vn.briveren.ott.sip.SHOW_OVERLAY");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static void recallSip(Context context) {
        Intent intent = new Intent("vn.briveren.ott.sip.RE_CALL");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static void updateSipOverlay(Context context, String uri, int status, String number, String text) {
        // Sends avatar, status, number and text under the extras avatar, type, name and state.
        Intent intent = new Intent("vn.briveren.ott.sip.UPDATE_OVERLAY");
        intent.putExtra("avatar", uri);
        intent.putExtra("type", status);
        intent.putExtra("name", number);
        intent.putExtra("state", text);
        context.sendBroadcast(intent);
    }

    public static void hideSipOverlay(Context context) {
        Intent intent = new Intent("vn.briveren.ott.sip.HIDE_OVERLAY");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static void disableZootaGSMReceiver(Context context) {
        // DONT_KILL_APP changes the manifest receiver's enabled state without killing the app.
        // enableZootaGSMReceiver below does the reverse and is called when a call is prepared.
        ComponentName receiver = new ComponentName(context, ZootaGSMCallReceiver.class);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    public static void enableZootaGSMReceiver(Context context) {
        ComponentName receiver = new ComponentName(context, ZootaGSMCallReceiver.class);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    public static void startGetSipAccount(Context context) {
        Intent intent = new Intent("vn.briveren.ott.sip.GET_ACCOUNT");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    private void endCall() {
        // Fires an EndCallOperation for the stored call. It prefers the stored incoming-call
        // record (type 3) over the stored outgoing reply (type 2), base64-decoding the id first.
        // Nothing is fired when neither record has an id.
        Utils.logCall(TAG + " endCall()");
        PreferenceProvider preferenceProvider = PreferenceProvider.getInstance(getBaseContext(),
                "sip_pref");
        String receiveNewCallData = preferenceProvider.getRKString("receive_new_call", "");
        ReceiveNewCall newCall = ReceiveNewCall.createFromJson(receiveNewCallData);
        // createFromJson results are checked for null, so an empty stored string leads to the next
        // branch.
        if (newCall != null && newCall.getId() != null) {
            new EndCallOperation(3,
                    Base64Util.parseBase64(newCall.getId())).fire();
        } else {
            String makeCallData = preferenceProvider.getRKString("make_call_reply", "");
            MakeCallReply callReply = MakeCallReply.createFromJson(makeCallData);
            if (callReply != null && callReply.getId() != null) {
                new EndCallOperation(2,
                        Base64Util.parseBase64(callReply.getId())).fire();
            }
        }
    }

    private void endCall(boolean isCallee) {
        // Uses the same lookup, but the preference order depends on role: a callee tries
        // receive_new_call first and a caller tries make_call_reply first, each falling back to
        // the other. Example: isCallee false with only receive_new_call stored still fires type 3
        // for that id.
        Utils.logCall(TAG + " endCall callee = " + isCallee);
        PreferenceProvider preferenceProvider = PreferenceProvider.getInstance(getBaseContext(),
                "sip_pref");
        String receiveNewCallData = preferenceProvider.getRKString("receive_new_call", "");
        String makeCallData = preferenceProvider.getRKString("make_call_reply", "");
        ProtobufBaseOperation action = null;
        if (isCallee) {
            ReceiveNewCall newCall = ReceiveNewCall.createFromJson(receiveNewCallData);
            if (newCall != null && newCall.getId() != null) {
                action = new EndCallOperation(3, Base64Util.parseBase64(newCall.getId()));
            } else {
                MakeCallReply callReply = MakeCallReply.createFromJson(makeCallData);
                if (callReply != null && callReply.getId() != null) {
                    action = new EndCallOperation(2, Base64Util.parseBase64(callReply.getId()));
                }
            }
        } else {
            MakeCallReply callReply = MakeCallReply.createFromJson(makeCallData);
            if (callReply != null && callReply.getId() != null) {
                action = new EndCallOperation(2, Base64Util.parseBase64(callReply.getId()));
            } else {
                ReceiveNewCall newCall = ReceiveNewCall.createFromJson(receiveNewCallData);
                if (newCall != null && newCall.getId() != null) {
                    action = new EndCallOperation(3, Base64Util.parseBase64(newCall.getId()));
                }
            }
        }
        if (action != null) {
            action.fire();
        }
    }

    private String getSipId() {
        // Returns null without a stack, while the binder method of the same name returns an empty
        // string.
        if (mSipStack != null) {
            return mSipStack.getPhoneNumberForInsertLog();
        }
        return null;
    }

    private String getPhoneNumber() {
        if (mSipStack != null) {
            return mSipStack.getPhoneNumber();
        }
        return null;
    }

    private boolean isCallOut() {
        if (mSipStack != null) {
            return mSipStack.isCallOut();
        }
        return false;
    }

    private String getTempPhone() {
        if (mSipStack != null) {
            return mSipStack.getTempPhone();
        }
        return null;
    }

    private int getCallProgressType() {
        if (mSipStack != null) {
            return mSipStack.getCallProgressType();
        }
        return 0;
    }

    public void settingMicSpeaker() {
        // Saves the pre-call audio state once, then applies the stored speaker choice and
        // communication mode. Example: the first call saves NORMAL mode with speaker off; a second
        // call during the same call keeps those saved values because isChanged is already true.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (!isChanged) {
            oldAudioMode = audioManager.getMode();
            oldRingerMode = audioManager.getRingerMode();
            isOldSpeakerPhoneOn = audioManager.isSpeakerphoneOn();
        }

        PreferenceProvider prefs = PreferenceProvider.getInstance(getBaseContext(), "sip_pref");
        boolean isSpeaker = prefs.getRKBoolean("CALL_SPEAKER", false);
        audioManager.setSpeakerphoneOn(isSpeaker);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        // apply the saved mute state
        mKeepServiceAlive.obtainMessage(MUTE, prefs.getRKBoolean("CALL_MUTE", false)).sendToTarget();
        isChanged = true;

        // The media session is built on the background thread's handler, and only while none
        // exists and on Lollipop or later.
        if (mSession == null && Utils.hasLollipop() && callbackHandlerThreadUtilities != null) {
            callbackHandlerThreadUtilities.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    lollipopMediaSessionCompat();
                }
            }, 1L);
        }
    }

    public void restoreAudioSetting() {
        // Restores only what settingMicSpeaker saved, then releases any media session. A second
        // call finds isChanged false and mSession null, so it does nothing.
        if (isChanged) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.setSpeakerphoneOn(isOldSpeakerPhoneOn);
            audioManager.setMode(oldAudioMode);
            audioManager.setRingerMode(oldRingerMode);
        }
        isChanged = false;
        if (mSession != null && Utils.hasLollipop()) {
            AppLog.tagSip().v("[SIP] End Session Media");
            mSession.release();
            mSession = null;
        }
    }

    public void registerCallOut() {
        // The receiver object is built once and reused. The filter admits only the CALL_OUT
        // action, and the equalsIgnoreCase check applies the same test again.
        if (callOut == null) {
            callOut = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equalsIgnoreCase("vn.briveren.ott.sip.CALL_OUT")) {
                        mKeepServiceAlive.obtainMessage(CALL_OUT, new CallRequest(intent.getStringExtra("tel"),
                                getTempPhone())).sendToTarget();
                    }
                }
            };
        }

        IntentFilter filter = new IntentFilter("vn.briveren.ott.sip.CALL_OUT");
        registerAppReceiver(callOut, filter);
    }

    /**
     * From API 33 (TIRAMISU), registering as not exported keeps broadcasts from other apps out;
     * below it, the app's own signature permission, which only its senders hold, does.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter, "com.briveren.tnvn.permission.SIP_BROADCAST", null);
        }
    }

    public void unregisterCallOut() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, and that exception is ignored here. The field is cleared in finally, so the
        // next register call builds a new receiver.
        if (callOut != null) {
            try {
                unregisterReceiver(callOut);
            } catch (IllegalArgumentException e) {

            } finally {
                callOut = null;
            }
        }
    }

    public void unregisterRecall430Receiver(Context context) {
        // Follows the same pattern as unregisterCallOut. It is called from onEnd through
        // UNREGISTER_430 and again in onDestroy, where the null check makes the second call a
        // no-op.
        if (recall430Receiver != null) {
            try {
                unregisterReceiver(recall430Receiver);
            } catch (IllegalArgumentException e) {
                //handle nothing
            } finally {
                recall430Receiver = null;
            }
        }
    }

    public void registerRecall430Receiver(Context context) {
        // On RE_CALL, the current call is repeated only when the stack asks for it. An outgoing
        // call is repeated as CALL_OUT with tempPhone, anything else as CALL_FREE, with getSipId
        // as the number.
        if (recall430Receiver == null) {
            recall430Receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equalsIgnoreCase("vn.briveren.ott.sip.RE_CALL")) {
                        if (mSipStack != null && mSipStack.isNeedRecallFor430()) {
                            if (mSipStack.isCallOut()) {
                                mKeepServiceAlive.obtainMessage(CALL_OUT, new CallRequest(getSipId(),
                                        getTempPhone())).sendToTarget();
                            } else {
                                mKeepServiceAlive.obtainMessage(CALL_FREE, new CallRequest(getSipId(), "")).sendToTarget();
                            }
                        }
                    }
                }
            };
        }
        IntentFilter filter = new IntentFilter("vn.briveren.ott.sip.RE_CALL");
        registerAppReceiver(recall430Receiver, filter);
    }

    public void registerGSMReceiver() {
        // Handles GSM_START and GSM_END. isHold is true only for GSM_START.
        if (gsmReceiver == null) {
            gsmReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    Utils.logCall(TAG + " GSM_START");
                    if (mSipStack != null && mSipStack.isHaveCall()) {
                        boolean isReparingCall = mSipStack.isReparingCall();
                        boolean isHold = action.equalsIgnoreCase("vn.briveren.ott.sip.GSM_START");
                        // For a connected call, the SIP call is held while the GSM call runs and
                        // resumed after it, and the client is told the new hold state right away.
                        if (!isReparingCall) {
                            mKeepServiceAlive.obtainMessage(HOLD, isHold).sendToTarget();
                            if (callback != null && mSipStack != null) {
                                try {
                                    callback.notifyHoldMuteSpeakerState(isHold, mSipStack.isMute(), mSipStack.isSpeaker());
                                } catch (Exception e) {
                                    //handle nothing
                                }
                            }
                            return;
                        } else {
                            // A call still being set up is not held. GSM_END is ignored, and
                            // GSM_START first fires the end-call operation through endCall, then
                            // releases as caller or declines as callee.
                            if (!isHold) {
                                return;
                            }
                            if (mSipStack.getSipRole() != 1) {
                                endCall(false);
                                mKeepServiceAlive.obtainMessage(RELEASE).sendToTarget();
                            } else {
                                endCall(true);
                                mKeepServiceAlive.obtainMessage(DECLINE).sendToTarget();
                            }
                        }
                    } else {
                        // Without a SIP call, only GSM_START acts: it ends any stored call and
                        // sends DECLINE.
                        if (!action.equalsIgnoreCase("vn.briveren.ott.sip.GSM_START")) {
                            return;
                        }
                        endCall();
                        mKeepServiceAlive.obtainMessage(DECLINE).sendToTarget();
                    }
                }
            };
        }

        IntentFilter filter = new IntentFilter("vn.briveren.ott.sip.GSM_START");
        filter.addAction("vn.briveren.ott.sip.GSM_END");
        registerAppReceiver(gsmReceiver, filter);
    }

    public void registerSipCallOverlayReceiver(Context context) {
        // Registered in onCreate and removed in onDestroy, so it lives as long as the service.
        if (sipCallOverlayReceiver == null) {
            sipCallOverlayReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    AppLog.tagSip().v("[SipOverlay] " + action);
                    if (action.equalsIgnoreCase("vn.briveren.ott.sip.SHOW_OVERLAY") || action.equalsIgnoreCase("vn.briveren.ott.sip.UPDATE_OVERLAY")) {
                        return;
                    } else if (action.equalsIgnoreCase("vn.briveren.ott.sip.HIDE_OVERLAY")) {
                        return;
                    }
                }
            };
        }

        IntentFilter filter = new IntentFilter("vn.briveren.ott.sip.SHOW_OVERLAY");
        filter.addAction("vn.briveren.ott.sip.UPDATE_OVERLAY");
        filter.addAction("vn.briveren.ott.sip.HIDE_OVERLAY");
        registerAppReceiver(sipCallOverlayReceiver, filter);
    }

    public void unregisterSipCallOverlayReceiver(Context context) {
        if (sipCallOverlayReceiver != null) {
            try {
                unregisterReceiver(sipCallOverlayReceiver);
            } catch (IllegalArgumentException e) {

            } finally {
                sipCallOverlayReceiver = null;
            }
        }
    }

    public void registerNetWorkReceiver() {
        // Decides on each connectivity change whether to end the call. Example: Wi-Fi drops at
        // t=0, so the end is scheduled for 1500 ms. If Wi-Fi returns at 800 ms, the type matches
        // internetType and the pending end is removed; if mobile data comes up instead, the call
        // ends at once with the type-change message.
        if (networkReceiver == null) {
            networkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    if (activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnectedOrConnecting()) {
                        int newInternetType = getInternetConnectionType(getBaseContext());
                        if (internetType != newInternetType) {
                            endCallWhenConnectionLost.setTextRid(R.string.error_end_call_when_internet_connection_change_type);
                            mKeepServiceAlive.post(endCallWhenConnectionLost);
                        } else {
                            mKeepServiceAlive.removeCallbacks(endCallWhenConnectionLost);
                        }
                    } else {
                        // The no-network end waits 1500 ms, so a short drop followed by
                        // reconnecting on the same type is cancelled by the branch above.
                        endCallWhenConnectionLost.setTextRid(R.string.error_end_call_when_no_internet_connection);
                        mKeepServiceAlive.postDelayed(endCallWhenConnectionLost, 1500);
                    }
                }
            };
        }

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    public int getInternetConnectionType(Context context) {
        // Returns 0 only when an active connected or connecting network reports the type name
        // mobile. No network, Wi-Fi, Ethernet and any other type give 1.
        boolean isWifi = true;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            isWifi = activeNetwork.getTypeName().toLowerCase(Locale.US).equals("mobile") ? false : true;
        }
        return isWifi ? 1 : 0;
    }

    public void unregisterGSMReceiver() {
        // Called from onEnd and again from onDestroy. The null check and the ignored
        // IllegalArgumentException make the repeat call a no-op.
        if (gsmReceiver != null) {
            try {
                unregisterReceiver(gsmReceiver);
            } catch (IllegalArgumentException e) {

            } finally {
                gsmReceiver = null;
            }
        }
    }

    public void unregisterNetWorkReceiver() {
        // Same pattern as unregisterGSMReceiver, called from onEnd and onDestroy. Clearing the
        // field lets the next onPrepareCall register a new receiver.
        if (networkReceiver != null) {
            try {
                unregisterReceiver(networkReceiver);
            } catch (IllegalArgumentException e) {

            } finally {
                networkReceiver = null;
            }
        }
    }
}

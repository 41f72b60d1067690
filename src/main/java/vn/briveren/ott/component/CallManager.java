/*
 * Starts outgoing calls, routes incoming ones, answers them and tracks the missed-call count.
 * Per-call state lives both in this object's fields and in the "sip_pref" preference store, which
 * the call methods write for VoipActivity and SipService. An outgoing call goes from outGoingCall
 * to CallSelectedDialog, then to CallSelectionListener, and then to callFree or callOut. Each of
 * those refuses to proceed while a recent GSM call is flagged, stores a serialized MakeCall under
 * "make_call", launches VoipActivity and starts SipService. callIn either signals the SIP listener
 * or opens the fullscreen incoming-call screen, and callAnswer sends the accept once SIP
 * registration has succeeded.
 */
package vn.briveren.ott.component;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import app.core.Service2;
import app.core.service.EventService;
import app.util.AppHelper;
import vn.briveren.ott.model.Profile;
import app.model.Message2;
import app.download.Base64Util;

import org.greenrobot.eventbus.EventBus;

import androidx.fragment.app.FragmentManager;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.call.MakeCall;
import vn.briveren.ott.model.call.ReceiveNewCall;
import vn.briveren.ott.operation.call.AcceptCallOperation;
import vn.briveren.ott.operation.call.ListCallListOperation;
import vn.briveren.ott.provider.PreferenceProvider;
import vn.briveren.ott.pubsub.event.OttUnreadCallEvent;
import vn.briveren.ott.sip.SipStack;
import vn.briveren.ott.sip.service.SipService;
import vn.briveren.ott.sip.ui.VoipActivity;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.dialog.CallSelectedDialog;
import vn.briveren.ott.utils.dialog.NotificationDialog;
import vn.briveren.ott.utils.notification.NotificationUtils;


/**
 * Reached as a Service2 singleton through getInstance(). Every preference lookup, dialog string
 * and activity launch uses the Context given to the constructor.
 */
public class CallManager extends Service2 {
    public final String TAG = CallManager.class.getSimpleName();

    public Context context;
    /**
     * Call ids start empty rather than null, so isCurrentCall and isEndCall can call equals on
     * them directly.
     */
    public String callIdCurrent = "";
    public String callIdAccepted = "";
    public String callIdEnd = "";
    public String callerName = "";
    /**
     * Null means unknown. isPushCall() falls back to this only when the "push_call" key is absent,
     * and clearProvider resets it to null.
     */
    public Boolean isPushCall = null;
    public long timeMakeCall = 0;
    /**
     * Missed-call badge value, changed through unReadMissCallCount(boolean, int), which also
     * broadcasts it.
     */
    public int unReadMissCallCount = 0;
    public Boolean isClickTabCall = false;

    /**
     * Last incoming call seen. getReceiveNewCall falls back to this copy when the stored JSON does
     * not parse.
     */
    public ReceiveNewCall receiveNewCall;

    public final static String CALL_FREE = "call-free";

    /**
     * Intent extra keys passed to VoipActivity. CALL_TYPE is 1 for outgoing launches and 2 for the
     * incoming fullscreen launch.
     */
    public final static String CALL_NUMBER = "call-number";
    public final static String CALL_SIPID = "call-sipid";
    public final static String CALL_START = "call-start";
    public final static String CALL_TYPE = "call-type";
    public final static String SIP_TEMPPHONE = "sip_tempphone";
    public final static String ACCEPTED_CALL = "ACCEPTED_CALL";

    public CallManager(Context context) {
        this.context = context;
    }

    /**
     * Looks up the instance registered for this class. The selection listeners use this instead of
     * keeping their own reference.
     */
    public static CallManager getInstance() {
        return getInstance(CallManager.class);
    }

    /**
     * The Service2 lifecycle hooks are empty; all work happens in the call methods.
     */
    @Override
    public void initialize() {

    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    /**
     * Validates input, normalises both numbers, blocks while a GSM call is active and stores the
     * user id for SIP. It then shows the dialog where the user picks a free or paid call. It
     * returns the shown dialog, or null when it stops early.
     */
    public CallSelectedDialog outGoingCall(String sipId, String phoneNumber, FragmentManager fragmentManager, boolean callFree) {
        // A missing context or blank ids stop here with only a log entry and a null return.
        // callFree and callOut also post an error event in the same case.
        if (context == null || org.apache.commons.lang3.StringUtils.isBlank(sipId) || org.apache.commons.lang3.StringUtils.isBlank(phoneNumber)) {
            AppLog.tagApp().detailError("something null");
            return null;
        }
        // The GSM receiver is enabled before the GSM-call check, so it is switched on even when
        // that check blocks the call.
        SipService.enableZootaGSMReceiver(context);
        // SIP ids are kept without a leading plus, while phone numbers always carry one. For
        // example, sipId "+8412" becomes "8412" and phoneNumber "8412" becomes "+8412".
        if (sipId.startsWith("+")) {
            sipId = sipId.substring(1);
        }
        if (!phoneNumber.startsWith("+")) {
            phoneNumber = "+" + phoneNumber;
        }
        PreferenceProvider preferenceProvider = PreferenceProvider.getInstance(context);
        // A missing timestamp defaults to now, which makes totalTime about 0, so only the gsm_call
        // flag decides. With the flag true and a call started 10 minutes ago, totalTime is 600000,
        // which is below 3600000, so the call is blocked.
        long gsmCallTime = preferenceProvider.getRKLong("gsm_call_time", System.currentTimeMillis());
        boolean isGSMCall = preferenceProvider.getRKBoolean("gsm_call", false);
        long totalTime = System.currentTimeMillis() - gsmCallTime;
        // a GSM call started less than an hour ago blocks the app call
        if (isGSMCall && totalTime < 3600000L) {
            NotificationDialog.init(context.getString(R.string.call_cancel_when_gsm_call_existed_warning), null).show(fragmentManager, "notify");
            return null;
        }

        // "sip_pref" is a separate preference file from the default one read above; all call-state
        // keys live there.
        PreferenceProvider preferenceProviderSIP = PreferenceProvider.getInstance(context, "sip_pref");
        // get user profile
        SessionManager sessionManager = SessionManager.getInstance();
        Profile profile;
        // The profile comes from the session first, with AppHelper as the fallback. With no
        // SessionManager at all, no fallback is tried and sip_uid is left unchanged.
        if (sessionManager != null) {
            profile = sessionManager.getProfile();
            if (profile == null) {
                // check again
                profile = AppHelper.getCurrentProfile();
            }
        } else {
            profile = null;
        }

        if (profile != null) {
            // sip_uid is written before the dialog appears, so it is already stored whichever call
            // path the user then picks.
            preferenceProviderSIP.setRKString("sip_uid", profile.getId());
        }

        // The listener carries the normalised ids and the fragment manager, so the chosen option
        // can continue the call after the dialog closes.
        CallSelectedDialog callSelectedDialog = CallSelectedDialog.init(callFree, new CallSelectionListener(this, sipId, phoneNumber, fragmentManager));
        callSelectedDialog.show(fragmentManager, "call-selected");
        return callSelectedDialog;
    }

    /**
     * Starts an app-to-app (A2A) call. It runs the same validation and GSM check, clears all
     * stored call state, and writes a fresh MakeCall request. It then launches VoipActivity with
     * CALL_FREE true and starts SipService.
     */
    public void callFree(String sipId, String phoneNumber, FragmentManager fragmentManager) {
        Log.e("Start call free ", " sipId " + sipId + " phoneNumber " + phoneNumber);
        Utils.logCall("Start callFree " + sipId + "phoneNumber" + phoneNumber);
        // Bad input is reported to the UI by posting a system_error Message2 on the EventService
        // bus, but only when that bus is non-null.
        if (context == null || org.apache.commons.lang3.StringUtils.isBlank(sipId) || org.apache.commons.lang3.StringUtils.isBlank(phoneNumber)) {
            AppLog.tagApp().detailError("something null");
            EventService eventService = EventService.getSharedInstance();
            Message2 errorEvent = new Message2(R.string.system_error);
            EventBus bus = eventService.bus;
            if (bus != null) {
                bus.post(errorEvent);
            }
            return;
        }

        PreferenceProvider preferenceProvider = PreferenceProvider.getInstance(context);
        long gsmCallTime = preferenceProvider.getRKLong("gsm_call_time", System.currentTimeMillis());
        boolean isGSMCall = preferenceProvider.getRKBoolean("gsm_call", false);
        long totalTime = System.currentTimeMillis() - gsmCallTime;
        // a GSM call started less than an hour ago blocks the app call
        if (isGSMCall && totalTime < 3600000L) {
            NotificationDialog.init(context.getString(R.string.call_cancel_when_gsm_call_existed_warning), null).show(fragmentManager, "notify");
            return;
        }

        // This must run before make_call is written, because clearProvider blanks make_call and
        // would erase the new request.
        clearProvider();

        PreferenceProvider preferenceProviderSIP = PreferenceProvider.getInstance(context, "sip_pref");
        MakeCall makeCall = new MakeCall(CommModel.Call.Type.A2A);
        makeCall.setTel(sipId);
        // make_call holds the request for the call. The reply, incoming-call and calling keys are
        // blanked so leftovers from an earlier call are not read as part of this one.
        preferenceProviderSIP.setRKString("make_call", makeCall.toString());
        preferenceProviderSIP.setRKString("make_call_reply", "");
        preferenceProviderSIP.setRKString("receive_new_call", "");
        preferenceProviderSIP.setRKBoolean("calling", false);

        Intent intent = new Intent(context, VoipActivity.class);
        intent.putExtra(CALL_TYPE, 1);
        intent.putExtra(CALL_NUMBER, phoneNumber);
        intent.putExtra(CALL_SIPID, sipId);
        intent.putExtra(CALL_FREE, true);
        // NEW_TASK lets a non-Activity context start the screen. The other flags keep the call
        // screen out of recents and out of the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        context.startActivity(intent);
        Log.e("startActivity ", "VoipActivity : ");

        // The service starts only after the request is stored in sip_pref and the activity is
        // launched.
        SipService.startSipService(context);
        Log.e("startSipService ", "VoipActivity : ");
        Utils.logCall("Start callFree " + sipId + "phoneNumber" + phoneNumber);
    }

    /**
     * Takes a value stored in AppPrefManager as tempPhoneNumber and delegates to the four-argument
     * callOut. If AppPrefManager is unavailable, it posts system_error and stops.
     */
    public void callOut(String sipId, String phoneNumber, FragmentManager fragmentManager) {
        if (AppPrefManager.getInstance() == null) {
            AppLog.tagApp().detailError("AppPrefManager.getInstance() null");
            EventService eventService = EventService.getSharedInstance();
            Message2 errorEvent = new Message2(R.string.system_error);
            EventBus bus = eventService.bus;
            if (bus != null) {
                bus.post(errorEvent);
            }
            return;
        }
        callOut(sipId, phoneNumber, AppPrefManager.getInstance().getString("viettalk_id:"), fragmentManager);
    }

    /**
     * Starts an app-to-phone (A2P) call. It does not run clearProvider, so only the four keys
     * written below are reset. tempPhoneNumber is not validated and is forwarded to VoipActivity
     * as SIP_TEMPPHONE, so it may be null.
     */
    public void callOut(String sipId, String phoneNumber, String tempPhoneNumber, FragmentManager fragmentManager) {
        Log.e("Start call out ", " sipId " + sipId + " phoneNumber " + phoneNumber + " tempPhone " + tempPhoneNumber);
        Utils.logCall("Start call out: " + sipId + "phoneNumber" + phoneNumber + "tempPhone" + tempPhoneNumber);
        if (context == null || org.apache.commons.lang3.StringUtils.isBlank(sipId) || org.apache.commons.lang3.StringUtils.isBlank(phoneNumber)) {
            AppLog.tagApp().detailError("something null");
            EventService eventService = EventService.getSharedInstance();
            Message2 errorEvent = new Message2(R.string.system_error);
            EventBus bus = eventService.bus;
            if (bus != null) {
                bus.post(errorEvent);
            }
            return;
        }
        PreferenceProvider preferenceProvider = PreferenceProvider.getInstance(context);
        long gsmCallTime = preferenceProvider.getRKLong("gsm_call_time", System.currentTimeMillis());
        boolean isGSMCall = preferenceProvider.getRKBoolean("gsm_call", false);
        long totalTime = System.currentTimeMillis() - gsmCallTime;
        // a GSM call started less than an hour ago blocks the app call
        if (isGSMCall && totalTime < 3600000L) {
            NotificationDialog.init(context.getString(R.string.call_cancel_when_gsm_call_existed_warning), null).show(fragmentManager, "notify");
            return;
        }

        PreferenceProvider preferenceProviderSIP = PreferenceProvider.getInstance(context, "sip_pref");
        MakeCall makeCall = new MakeCall(CommModel.Call.Type.A2P);
        makeCall.setTel(sipId);
        preferenceProviderSIP.setRKString("make_call", makeCall.toString());
        preferenceProviderSIP.setRKString("make_call_reply", "");
        preferenceProviderSIP.setRKString("receive_new_call", "");
        preferenceProviderSIP.setRKBoolean("calling", false);

        Intent intent = new Intent(context, VoipActivity.class);
        intent.putExtra(CALL_TYPE, 1);
        intent.putExtra(CALL_NUMBER, phoneNumber);
        intent.putExtra(CALL_SIPID, sipId);
        intent.putExtra(CALL_FREE, false);
        intent.putExtra(SIP_TEMPPHONE, tempPhoneNumber);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        context.startActivity(intent);
        Log.e("startActivity ", "VoipActivity : ");

        SipService.startSipService(context);
        Log.e("startSipService ", "VoipActivity : ");


        Utils.logCall("startSipService ");
    }

    /**
     * Routes an incoming call. For push calls, or when isAlwaysTurnOnBackground is set on Android
     * Q or later, it only reports SIP registration success to the listener. Otherwise it clears
     * notifications and opens the fullscreen screen, where sipPhone becomes CALL_NUMBER and
     * fullName becomes CALL_SIPID.
     */
    public void callIn(String sipPhone, String fullName, SipStack.SipStepListener sipStepListener, boolean isAlwaysTurnOnBackground,
                       boolean isPush) {
        Log.e("callIn", "callIn from callNumber = " + sipPhone + ", sipId = " + fullName + ", context == null is " +
                (context == null));
        // Both sipPhone and fullName must be non-blank; otherwise the call is dropped after
        // logging.
        if (context == null || org.apache.commons.lang3.StringUtils.isBlank(sipPhone) || org.apache.commons.lang3.StringUtils.isBlank(fullName)) {
            AppLog.tagApp().detailError("something null");
            return;
        }

        Log.e("callIn", "callIn isPushCall = " + isPush + ", inBackground = " + isAlwaysTurnOnBackground);
        Utils.logCall("CallManager callIn isPushCall = " + isPush + ", inBackground = " + isAlwaysTurnOnBackground);
        // Below Q, a non-push call takes the fullscreen branch even when isAlwaysTurnOnBackground
        // is set.
        if (isPush || (isAlwaysTurnOnBackground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)) {
            if (sipStepListener != null) {
                sipStepListener.onRegisterSipSuccess();
            } else {
                Utils.logCall("CallManager callIn sipStepListener = null");
            }
        } else {
            NotificationUtils notificationUtils = NotificationUtils.getInstance();
            notificationUtils.cleanAllNotificaton(context);
            // No temp phone is passed, and the call is marked as not yet accepted.
            callInFullscreen(sipPhone, fullName, null, false);
        }
    }

    /**
     * Builds the incoming-call intent without starting it: CALL_TYPE 2, the caller's ids, an
     * optional temp phone and the ACCEPTED_CALL flag passed through unchanged.
     */
    public Intent getFullscreenIntent(String sipId, String fullName, String sipTempPhone, boolean acceptedCall) {
        Intent intent = new Intent(context, VoipActivity.class);
        intent.putExtra(CALL_TYPE, 2);
        intent.putExtra(CALL_NUMBER, sipId);
        intent.putExtra(CALL_SIPID, fullName);
        intent.putExtra(SIP_TEMPPHONE, sipTempPhone);
        intent.putExtra(ACCEPTED_CALL, acceptedCall);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        return intent;
    }

    /**
     * Needs a non-null context. callIn checks this before getting here, but direct callers must
     * check it themselves.
     */
    public void callInFullscreen(String sipId, String fullName, String sipTempPhone, boolean acceptedCall) {
        Utils.logCall("CallManager callInFullscreen");
        context.startActivity(getFullscreenIntent(sipId, fullName, sipTempPhone, acceptedCall));
    }

    /**
     * Resets each per-call key in sip_pref to an idle value: empty strings, false, 0, and -1 for
     * the background call id. It also clears the in-memory push flag and timeMakeCall, while call
     * ids and receiveNewCall stay as they are.
     */
    public void clearProvider() {
        Log.e("CallManager", "clearProvider()");
        Utils.logCall("CallManager clearProvider()");
        PreferenceProvider preferenceProviderSIP = PreferenceProvider.getInstance(context, "sip_pref");
        preferenceProviderSIP.setRKString("make_call", "");
        preferenceProviderSIP.setRKString("make_call_reply", "");
        preferenceProviderSIP.setRKString("receive_new_call", "");
        preferenceProviderSIP.setRKString("CALLER_AVATAR", "");
        preferenceProviderSIP.setRKString("callee_id", "");
        preferenceProviderSIP.setRKString("call_session_id", "");
        preferenceProviderSIP.setRKBoolean("calling", false);
        preferenceProviderSIP.setRKBoolean("auto_answer", false);
        preferenceProviderSIP.setRKBoolean("auto_answer", false);
        preferenceProviderSIP.setRKInt("CALL_IN_BACKGROUND", 0);
        preferenceProviderSIP.setRKInt("CALL_IN_BACKGROUND_ID", -1);
        preferenceProviderSIP.setRKBoolean("CALL_IN_BACKGROUND_RING", false);
        preferenceProviderSIP.setRKInt("push_call", 0);
        preferenceProviderSIP.setRKBoolean("RECEIVE_CALLING", false);
        preferenceProviderSIP.setRKBoolean("REG_SIP_SUCCESS", false);
        preferenceProviderSIP.setRKBoolean("IN_FULLSCREEN", false);
        preferenceProviderSIP.setRKInt("CALL_WAKE_UP_STATE", 0);
        preferenceProviderSIP.setRKBoolean("CALL_SPEAKER", false);
        preferenceProviderSIP.setRKBoolean("CALL_MUTE", false);
        preferenceProviderSIP.setRKBoolean("INIT_SIP_STACK_SUCCESS", false);
        preferenceProviderSIP.setRKInt("SIP_STATUS", 0);
        preferenceProviderSIP.setRKBoolean("ALREADY_MAKE_ANSWER", false);
        setPushCall(null);
        timeMakeCall = 0;
    }

    /**
     * Prefers the JSON stored under receive_new_call and caches it. When createFromJson returns
     * null, the last cached or set value is returned instead, and that may itself be null.
     */
    public ReceiveNewCall getReceiveNewCall() {
        PreferenceProvider preferenceProviderSIP = PreferenceProvider.getInstance(context, "sip_pref");
        ReceiveNewCall object = ReceiveNewCall.createFromJson(preferenceProviderSIP.getRKString("receive_new_call", ""));
        if (object != null) {
            receiveNewCall = object;
            return object;
        } else {
            return receiveNewCall;
        }
    }

    /**
     * Reads push_call, where 1 means push and any other stored value except 2 means not push. A
     * missing key defaults to 2, which defers to the in-memory flag, with null counting as false.
     * For example, a stored 0 gives false, and a missing key with the flag true gives true.
     */
    public Boolean isPushCall() {
        PreferenceProvider preferenceProviderSIP = PreferenceProvider.getInstance(context, "sip_pref");
        try {
            int pushCall = preferenceProviderSIP.getRKInt("push_call", 2);
            if (pushCall == 2) {
                if (isPushCall != null) {
                    return isPushCall;
                } else {
                    return false;
                }
            } else {
                return pushCall == 1;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when reading the preference threw. Both keys are reset to 0 and false is
        // returned.
        preferenceProviderSIP.setRKInt("push_call", 0);
        preferenceProviderSIP.setRKInt("CALL_IN_BACKGROUND", 0);
        return false;
    }

    /**
     * Until setCallIdCurrent runs, the empty initial value makes any real id compare false.
     */
    public boolean isCurrentCall(String idCall) {
        return callIdCurrent.equals(idCall);
    }

    public void setPushCall(Boolean isPushCall) {
        this.isPushCall = isPushCall;
    }

    /**
     * A new current call clears callIdEnd, so the previous call's end marker cannot make isEndCall
     * true for this one.
     */
    public void setCallIdCurrent(String id) {
        Utils.logCall("CallManager setCallIdCurrent = " + id);
        callIdCurrent = id;
        callIdEnd = "";
    }

    public void setCallIdAccepted(String id) {
        callIdAccepted = id;
    }

    /**
     * The null-safe StringUtils.equals treats two nulls as a match.
     */
    public boolean isAcceptedCallOperation(String callId) {
        return org.apache.commons.lang3.StringUtils.equals(callIdAccepted, callId);
    }

    public boolean isEndCall(String callId) {
        return callIdEnd.equals(callId);
    }

    public void setCallIdEnd(String callIdEnd) {
        this.callIdEnd = callIdEnd;
    }

    public void loadListCall() {
        new ListCallListOperation().fire();
    }

    public void setUnReadMissCallCount(int count) {
        unReadMissCallCount = count;
    }

    public int getUnReadMissCallCount() {
        return unReadMissCallCount;
    }

    public void setReceiveNewCall(ReceiveNewCall receiveNewCall) {
        this.receiveNewCall = receiveNewCall;
    }

    public void setClickTabCall(Boolean clickTabCall) {
        isClickTabCall = clickTabCall;
    }

    /**
     * Sets the badge count and posts an OttUnreadCallEvent before storing it. When replace is true
     * the count becomes messageUnread. When replace is false, messageUnread is ignored and the
     * stored count goes up by one, so 3 becomes 4.
     */
    public void unReadMissCallCount(boolean replace, int messageUnread) {
        if (replace) {
            Log.e("CallManager", "unReadMissCallCount: messageUnread = " + messageUnread);
            EventService eventService = EventService.getInstance();
            OttUnreadCallEvent unreadCallEvent = new OttUnreadCallEvent(messageUnread);
            EventBus bus = eventService.bus;
            if (bus != null) {
                bus.post(unreadCallEvent);
            }
            setUnReadMissCallCount(messageUnread);
        } else {
            int unReadMissCall = getUnReadMissCallCount();
            unReadMissCall = unReadMissCall + 1;
            EventService eventService = EventService.getInstance();
            OttUnreadCallEvent unreadCallEvent = new OttUnreadCallEvent(unReadMissCall);
            EventBus bus = eventService.bus;
            if (bus != null) {
                bus.post(unreadCallEvent);
            }
            Log.e("CallManager", "unReadMissCallCount: unReadMissCallCount =  " + unReadMissCall);
            setUnReadMissCallCount(unReadMissCall);
        }
    }

    /**
     * Does nothing unless SIP registration has succeeded. It marks the call as in progress and
     * consumes REG_SIP_SUCCESS, so a second answer needs a new registration. ALREADY_MAKE_ANSWER
     * makes AcceptCallOperation fire at most once, until clearProvider resets that flag.
     */
    public void callAnswer(ReceiveNewCall receiveNewCall, String sipid) {
        boolean regSipSuccess = PreferenceProvider.getInstance(context, "sip_pref").getRKBoolean("REG_SIP_SUCCESS", false);
        boolean isAlreadyMakeAnswer = PreferenceProvider.getInstance(context, "sip_pref").getRKBoolean("ALREADY_MAKE_ANSWER", false);
        Log.e("CallManager", "callAnswer REG_SIP_SUCCESS = " + regSipSuccess);
        Utils.logCall("CallManager callAnswer REG_SIP_SUCCESS = " + regSipSuccess);
        if (regSipSuccess) {
            PreferenceProvider preferenceProviderSIP = PreferenceProvider.getInstance(context, "sip_pref");
            preferenceProviderSIP.setRKString("make_call", "");
            preferenceProviderSIP.setRKString("make_call_reply", "");
            preferenceProviderSIP.setRKBoolean("calling", true);
            preferenceProviderSIP.setRKBoolean("REG_SIP_SUCCESS", false);
            // A null receiveNewCall or an answer already sent only gets logged. In that case the
            // calling flag and the cleared REG_SIP_SUCCESS still remain set.
            if (receiveNewCall != null && !isAlreadyMakeAnswer) {
                Utils.logCall("CallManager callAnswer receiveNewCall = " + receiveNewCall.toString());
                AcceptCallOperation acceptCall;
                PreferenceProvider preferenceProvider = PreferenceProvider.getInstance(context, "sip_pref");
                preferenceProvider.setRKBoolean("ALREADY_MAKE_ANSWER", true);
                // The call id in ReceiveNewCall is run through Base64Util.parseBase64 before it is
                // sent with the accept.
                acceptCall = new AcceptCallOperation(Base64Util.parseBase64(receiveNewCall.getId()), sipid);
                acceptCall.fire();
            } else {
                AppLog.tagApp().detailError("receiveNewCall null " + (receiveNewCall == null) + " isAlreadyMakeAnswer = " + isAlreadyMakeAnswer);
                Utils.logCall("CallManager callAnswer receiveNewCall null " + (receiveNewCall == null) + " isAlreadyMakeAnswer = " + isAlreadyMakeAnswer);
            }
        }
    }
}

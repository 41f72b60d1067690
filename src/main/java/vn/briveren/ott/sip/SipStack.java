/*
 * Wraps the pjsua native bridge as one shared SIP client that registers an account, places free
 * and paid calls, answers, declines and releases them, and tracks the live call's state. Callers
 * obtain the singleton through getSipStack, which creates the SipManagement engine and hands it
 * pjsuaAppCallback. Registration and call events from the native side arrive through that callback
 * and update the same public fields the call methods read and write, such as currentCallId,
 * sipState and sipRole. Each way a call can end writes a call-log broadcast and resets the
 * per-call settings. SipStepListener and OperationListener receive the progress events.
 */
package vn.briveren.ott.sip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import voip.pjsua.bridge.PjsuaAppCallback;
import voip.pjsua.bridge.PjsuaCalls;

import java.net.InetAddress;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.model.call.ReceiveNewCall;
import vn.briveren.ott.provider.PreferenceProvider;
import vn.briveren.ott.sip.service.ISipServiceCallback;
import vn.briveren.ott.sip.service.SipCallLogMonitor;
import vn.briveren.ott.sip.service.SipDataBundle;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.notification.NotificationUtils;

@SuppressWarnings({"WeakerAccess", "unused"})
public class SipStack {
    public static final String TAG = "SipStack";

    // Created lazily by getSipStack and keeps the first Context it was given, which is why the
    // static-field lint warning is suppressed.
    @SuppressLint("StaticFieldLeak")
    public static SipStack instance;
    // Fallback used by isInBackground only when the "CALL_IN_BACKGROUND" preference holds its
    // default of 2.
    public boolean isInBackground;
    // Fallback used by isPushCall only when the "push_call" preference holds its default of 2.
    public boolean isPushCall;
    public ReceiveNewCall receiveNewCall;
    // This prefix and CALL_SESSION_ID match the literals that buildSipUriPreferred writes inline
    // into the caller URI.
    public final String TEMP_NUMBER = "temp_number=";
    public final String CALL_SESSION_ID = "&sid=";
    public OperationListener operationListener = null;
    public SipStepListener mSipStepListener;
    public SipManagement mSipManagement;
    public ISipServiceCallback sipServiceCallback;
    public String uId = null;
    public String friendId = null;

    // -1 means no call. callFree and callOut start a new call only when this is negative or names
    // a call the native layer reports inactive.
    public int currentCallId = -1;

    public String sipUri = null;

    // Holds one of the SipState constants. Outgoing calls set OUT_GOING_CALL, the callback sets
    // INCOMING_CALL, CONFIRMED and DISCONNECTED, and release and decline set RELEASE and DECLINE.
    public int sipState = SipState.NULL;
    // 0 marks the caller and 1 the callee. The -1000 start value matches neither role, so
    // isNeedRecallFor430 is false before the first call.
    public int sipRole = -1000;
    public boolean isCallOut = false;
    // Set to 1 each time callFree or callOut prepares a call.
    public int callProgressType = 0;

    // Loaded from the "sip_id" preference in the constructor, so unregister can drop an account
    // registered before the process restarted.
    public int accId = -1;
    // Region passed to libphonenumber when parsing numbers without a leading + in callOut and
    // buildSipUriPreferred.
    public String countryRegisterCode = "VN";
    // mDialNumber keeps the number as given. mSipId is the form written to the call log, with no
    // leading +. mTempPhone is the caller number used in paid calls and is empty for free calls.
    public String mDialNumber = "";
    public String mSipId = "";
    public String mTempPhone = "";

    // Set only by onRegState. Together with regLastTime it drives shouldRegAgain.
    public boolean regSuccess = false;
    public boolean regAccConfigSuccess = false;
    public long regLastTime = 0;

    // These per-call flags are reset by setExtraSetting on ON_PREPARE and ON_END.
    public boolean beginRinging = false;
    public boolean answerPressed = false;
    public long timeStart = 0;
    public boolean isHold = false;
    public boolean isMute = false;
    public boolean isSpeaker = false;
    public String currentDialPadString = "";

    public android.content.Intent intentService = null;

    public Context context = null;

    // Preference store named "sip_pref". It holds "sip_id", "sip_domain", "call_session_id" and
    // the "calling" flag read by this class.
    public final PreferenceProvider sp;

    // Set by setCallSessionId. buildSipUriPreferred reads the session id from the
    // "call_session_id" preference rather than from this field.
    public String callSessionId = "";


    // Passed to SipManagement.init, so the native side reports registration and call events here.
    // Each handler changes the shared fields that the public call methods also use.
    public PjsuaAppCallback pjsuaAppCallback = new PjsuaAppCallback() {
        @Override
        public void onRegState(int accountId, int statusCode) {
            // The stack reports the REGISTER outcome here; 200 means registered. The account id
            // is kept (and saved under "sip_id") so unregister can drop it later.
            regSuccess = statusCode == 200;
            if (!regSuccess) {
                return;
            }
            accId = accountId;
            sp.setRKInt("sip_id", accountId);
            regLastTime = System.currentTimeMillis();
            if (mSipStepListener != null) {
                mSipStepListener.onRegisterSipSuccess();
            }
            if (operationListener != null) {
                operationListener.onRegisterSipSuccess();
            }
        }

        @Override
        public void onIncomingCall(int callId, String remoteUri) {
            currentCallId = callId;
            // role 1: callee
            sipRole = 1;
            sipState = SipState.INCOMING_CALL;
            // "calling" is set when the user accepted the call (CallManager.callAnswer), before the
            // caller's INVITE arrives.
            if (sp.getRKBoolean("calling", false) && mSipStepListener != null) {
                mSipStepListener.autoAnswer();
            }
        }

        @Override
        public void onCallState(int callId, int state, int statusCode) {
            // The SMT_INV_STATE_* constants are inherited from PjsuaAppCallback. EARLY only marks
            // that ringing began and leaves sipState unchanged.
            if (state == SMT_INV_STATE_EARLY) {
                beginRinging = true;
            } else if (state == SMT_INV_STATE_CONFIRMED) {
                sipState = SipState.CONFIRMED;
                // ON_CALL starts the local timer and re-applies any mute the user chose while the
                // call was ringing.
                setExtraSetting(ExtraSettingState.ON_CALL);
                if (mSipStepListener != null) {
                    mSipStepListener.pjsipConfirmed();
                    mSipStepListener.onCall();
                }
            } else if (state == SMT_INV_STATE_DISCONNECTED) {
                // A 430 on a caller-side call that has not yet been confirmed drops the native
                // call id and asks the listener to delay and retry. No log is written and sipState
                // stays OUT_GOING_CALL, so a second 430 is handled the same way.
                if (statusCode == 430 && isNeedRecallFor430()) {
                    resetCallIdFor430();
                    if (mSipStepListener != null) {
                        mSipStepListener.onDelayFor430();
                    }
                    return;
                }
                sipState = SipState.DISCONNECTED;
                // For the callee the log is type 1 with the friend as sender and the user as
                // receiver. For the caller it uses getCallOutType, where 3 is paid and 2 is free,
                // with the user as sender.
                if (sipRole == 1) {
                    notifyToEndCall(1, getDuration(), friendId, uId, getPhoneNumberForInsertLog(), mDialNumber, mTempPhone);
                } else {
                    notifyToEndCall(getCallOutType(), getDuration(), uId, friendId, getPhoneNumberForInsertLog(), mDialNumber, mTempPhone);
                }
                if (mSipStepListener != null) {
                    mSipStepListener.onEnd();
                }
                setExtraSetting(ExtraSettingState.ON_END);
            }
        }
    };

    /**
     * lay instance SipStack, khoi tao neu chua co
     */
    public static SipStack getSipStack(Context context) {
        // Not synchronized. A later call with a different Context still gets the first instance.
        if (instance == null) {
            instance = new SipStack(context);
        }
        return instance;
    }

    public static SipStack getCurrentInstanceIfExisted() {
        return instance;
    }


    // Reads the country code from the default shared preferences, restores the registered account
    // id, and starts the SIP engine wired to pjsuaAppCallback.
    public SipStack(Context context) {
        this.context = context;
        this.countryRegisterCode = PreferenceManager.getDefaultSharedPreferences(context).getString("country_code", "VN");
        sp = PreferenceProvider.getInstance(this.context, "sip_pref");
        accId = sp.getRKInt("sip_id", -1);

        if (mSipManagement == null) {
            mSipManagement = new SipManagement();
            mSipManagement.init(pjsuaAppCallback);
        }
    }

    // An empty id is ignored and keeps the previous one. A null id throws NullPointerException.
    public void setCallSessionId(String sid) {
        Utils.logCall("SipStack setCallSessionId = " + sid);
        if (!sid.isEmpty()) {
            callSessionId = sid;
        }
    }

    /**
     * build url sip goi den voiip
     */
    private String buildSipUri(String number, boolean callFree) {
        // A free call strips a leading +, so "+84901234567" becomes "84901234567". A paid call
        // adds one, so "84901234567" becomes "+84901234567". The result is also stored in sipUri
        // and uses TCP transport.
        if (callFree) {
            if (number.startsWith("+")) {
                number = number.substring(1);
            }
        } else {
            if (!number.startsWith("+")) {
                number = "+" + number;
            }
        }
        sipUri = "<sip:" + number + "@" + sp.getRKString("sip_domain", "sip-domain.example") + ";transport=tcp>";
        AppLog.tagSip().detailInfo("[SIP] call to " + sipUri);
        return sipUri;
    }

    /**
     * build url sip goi tu voiip
     */
    private String buildSipUriPreferred(String tempPhone) {
        // Parses against countryRegisterCode and rewrites the number in national format without
        // spaces. If parsing fails, the number goes into the URI unchanged. An empty tempPhone
        // still produces a URI containing "temp_number=" and "&sid=".
        if (!TextUtils.isEmpty(tempPhone)) {
            try {
                PhoneNumberUtil formatter = PhoneNumberUtil.getInstance();
                tempPhone = formatter.format(formatter.parse(tempPhone, this.countryRegisterCode), PhoneNumberUtil.PhoneNumberFormat.NATIONAL).replaceAll(" ", "");
            } catch (NumberParseException e) {
                e.printStackTrace();
                Utils.logCall(TAG + " [SIP] buildSipUriPreferred " + e.getLocalizedMessage());
            }
        }

        sipUri = "<sip:temp_number=" + tempPhone + "&sid=" + PreferenceProvider.getInstance(this.context, "sip_pref").getRKString("call_session_id", "") + "@"
                + sp.getRKString("sip_domain", "sip-domain.example") + ">";
        AppLog.tagSip().detailWarning("[SIP] uri tempPhone " + sipUri);
        return sipUri;
    }

    /**
     * log thong tin host cua dia chi
     */
    public static void displayStuff(String ignoreNumber, InetAddress address) {
        AppLog.tagApp().e("SipStack PJSIP --------------------------");
        AppLog.tagApp().e("SipStack PJSIP Which Host:" + ignoreNumber);
        AppLog.tagApp().e("SipStack PJSIP Canonical Host Name:" + address.getCanonicalHostName());
        AppLog.tagApp().e("SipStack PJSIP Host Name:" + address.getHostName());
        AppLog.tagApp().e("SipStack PJSIP Host Address:" + address.getHostAddress());
    }

    // Call-log type codes: 3 for a paid callOut and 2 for a free callFree. Elsewhere 1 marks a
    // received call and 0 a declined one.
    private int getCallOutType() {
        if (isCallOut) {
            return 3;
        } else {
            return 2;
        }
    }

    // Synchronized on the instance, so the release path and the DISCONNECTED callback log one at a
    // time. A failing service callback is logged and swallowed, so the log broadcast still stands.
    private synchronized void notifyToEndCall(int callType, int duration, String from, String to, String phoneNumberForLogCall, String originCallNumber, String tempPhone) {
        updateCallLog(callType, duration, from, to, phoneNumberForLogCall, originCallNumber, tempPhone);
        if (sipServiceCallback != null) {
            try {
                sipServiceCallback.notifyEndCall();
            } catch (Exception e) {
                Utils.logCall(TAG + " [SIP] notifyToEndCall " + e.getLocalizedMessage());
            }
        }
    }

    // callTime is the current millisecond clock minus duration. For example, 1,000,000 − 30,000
    // gives 970,000. The bundle goes out through SipCallLogMonitor.broadcast.
    private void updateCallLog(int callType, int duration, String uId, String friendId, String phoneNumberForLogCall, String originCallNumber, String tempPhone) {
        SipDataBundle sipDataBundle = new SipDataBundle();
        sipDataBundle.callType = callType;
        sipDataBundle.duration = duration;
        long timeCall = System.currentTimeMillis() - duration;
        sipDataBundle.callTime = timeCall;
        sipDataBundle.uidFrom = uId;
        sipDataBundle.uidTo = friendId;
        sipDataBundle.phoneNumberForInsertLog = phoneNumberForLogCall;
        sipDataBundle.dialNumber = originCallNumber;
        sipDataBundle.tempPhone = tempPhone;
        SipCallLogMonitor.broadcast(context, sipDataBundle);
        AppLog.tagApp().detailInfo("callEndLocalType " + callType + " duration " + duration + " time " + timeCall + " from " + uId + " to " + friendId
                + " phone insert " + phoneNumberForLogCall + " dialNumber " + originCallNumber + " tempPhone " + tempPhone);
    }

    // Clears only DISCONNECTED. RELEASE and DECLINE stay set until isEndCall consumes them.
    public void checkInitState() {
        Utils.logCall("SipStack checkInitState sipState = " + sipState);
        if (sipState == SipState.DISCONNECTED) {
            sipState = SipState.NULL;
        }
        Utils.logCall("SipStack checkInitState after check, sipState = " + sipState);
    }

    /**
     * nhan goi khong mat phi
     */
    public int callFree(String number) {
        try {
            AppLog.tagSip().detailWarning("[SIP] call free for " + currentCallId + " with state " + PjsuaCalls.isCallActive(currentCallId));
            // Proceeds when the id is -1, or when the stored id refers to a call the native layer
            // no longer reports as active.
            if (!(currentCallId >= 0 && PjsuaCalls.isCallActive(currentCallId))) {
                isCallOut = false;
                // role 0: caller
                sipRole = 0;
                sipState = SipState.OUT_GOING_CALL;

                mDialNumber = number;
                mSipId = mDialNumber;
                mTempPhone = "";

                if (mSipId.startsWith("+")) {
                    mSipId = mSipId.substring(1);
                }

                AppLog.tagSip().detailWarning("[SIP] make free call to " + number);
                int status = PjsuaCalls.makeCall(buildSipUri(number, true), buildSipUriPreferred(""));
                Utils.logCall("sip_make_free_call SipUri: " + buildSipUri(number, true) + " | status = " + status);
                Log.d("callFreeSip", "--------------------------------- status = " + status + "\n");
                // The call id comes from createCall after makeCall, not from makeCall's return
                // value, which is passed back as the status.
                currentCallId = PjsuaCalls.createCall();
                callProgressType = 1;
                if (mSipStepListener != null) {
                    mSipStepListener.onPrepareCall(1, isCallOut);
                }
                setExtraSetting(ExtraSettingState.ON_PREPARE);

                return status;
            }
        } finally {
            // The call is prepared inside the branch above, after makeCall, so an already active
            // call keeps its id and settings. The returned value is makeCall's status, or 0.
        }

        // a call is already active
        return 0;
    }

    // Places a paid call the same way as callFree, but adds a + to the callee URI and puts
    // tempPhone into the caller URI.
    public int callOut(final String number, final String tempPhone) {
        try {
            AppLog.tagSip().detailWarning("[SIP] call paid for " + currentCallId + " with state " + PjsuaCalls.isCallActive(currentCallId));
            if (!(currentCallId >= 0 && PjsuaCalls.isCallActive(currentCallId))) {
                isCallOut = true;
                // role 0: caller
                sipRole = 0;
                sipState = SipState.OUT_GOING_CALL;

                mDialNumber = number;
                mSipId = mDialNumber;
                mTempPhone = tempPhone;

                try {
                    PhoneNumberUtil formatter = PhoneNumberUtil.getInstance();
                    // Normalizes the logged number to E.164 without the +. With region VN,
                    // "0901234567" becomes "+84901234567" and then "84901234567". If parsing
                    // fails, mSipId stays the raw number.
                    mSipId = formatter.format(formatter.parse(number, this.countryRegisterCode), PhoneNumberUtil.PhoneNumberFormat.E164).replaceAll(" ", "");
                    if (mSipId.startsWith("+")) {
                        mSipId = mSipId.substring(1);
                    }
                } catch (Exception err) {
                    AppLog.tagSip().e(err.toString());
                    Utils.logCall(TAG + " callOut Exception " + err.getLocalizedMessage());
                }
                AppLog.tagSip().detailWarning("[SIP] out going call to " + number + "|" + mDialNumber);
                int status = PjsuaCalls.makeOutgoingCall(buildSipUri(number, false), buildSipUriPreferred(tempPhone));
                Utils.logCall("sip_make_out_going_call SipUri: " + buildSipUri(number, false) + " | status = " + status);
                Log.d("callOutSip", "--------------------------------- status = " + status + "\n");
                currentCallId = PjsuaCalls.createCall();
                callProgressType = 1;
                if (mSipStepListener != null) {
                    mSipStepListener.onPrepareCall(1, isCallOut);
                }
                setExtraSetting(ExtraSettingState.ON_PREPARE);

                return status;
            }
        } finally {
            // As in callFree, the call is prepared inside the branch above, after
            // makeOutgoingCall, so an already active call is left untouched.
        }
        // a call is already active
        return 0;
    }

    // answerPressed is set only when the native call does not throw. An exception returns -1.
    public int answerCall() {
        try {

            int status = PjsuaCalls.answerCall(currentCallId);
            answerPressed = true;
            return status;
        } catch (Exception e) {
            AppLog.tagSip().e("[SIP] answer" + e.toString());
            Utils.logCall("SipStack [SIP] answer Exception " + e.getLocalizedMessage());
        }
        return -1;
    }

    // Reports an ended call once. The end state is reset to NULL here, so a second call returns
    // false until another call ends.
    public boolean isEndCall() {
        Utils.logCall("[SIP] isEndCall sipState = " + sipState);
        boolean isEndCall = sipState == SipState.RELEASE || sipState == SipState.DECLINE || sipState == SipState.DISCONNECTED;
        if (isEndCall) {
            sipState = SipState.NULL;
        }
        return isEndCall;
    }


    // DECLINE is set before the native call so isEndCall sees it. The log entry uses type 0 with
    // zero duration. The finally block notifies onEnd and resets the call settings even when
    // declining throws, in which case -1 is returned.
    public int decline() {
        try {
            Utils.logCall("[SIP] set sipState = SipState.DECLINE");
            sipState = SipState.DECLINE;
            int status = PjsuaCalls.declineCall(currentCallId);
            notifyToEndCall(0, 0, friendId, uId, getPhoneNumberForInsertLog(), mDialNumber, mTempPhone);
            return status;
        } catch (Exception e) {
            if (sipServiceCallback != null) {
                try {
                    sipServiceCallback.error(-1, -1);
                } catch (Exception se) {
                    Utils.logCall(TAG + " [SIP] decline sipServiceCallback.error " + e.getLocalizedMessage());
                }
            }
            AppLog.tagSip().e("[SIP] decline" + e.toString());
            Utils.logCall(TAG + " [SIP] decline Exception " + e.getLocalizedMessage());
        } finally {
            if (mSipStepListener != null) {
                mSipStepListener.onEnd();
            }
            setExtraSetting(ExtraSettingState.ON_END);
        }
        return -1;
    }

    // Returns -1 when the engine is already gone. Afterwards isRegSuccess is false, and reg builds
    // a new engine.
    public int destroy() {
        int result = -1;
        if (mSipManagement != null) {
            result = mSipManagement.destroy();
            mSipManagement = null;
        }
        return result;
    }

    public void forceRelease() {
        Utils.logCall("SipStack error forceRelease");
        PjsuaCalls.forceRelease();
    }

    // Logs the same type and direction as a DISCONNECTED event. The finally block always notifies
    // onEnd and resets the settings. An exception reports (-1, -1) to the service callback and
    // returns -1.
    public int release() {
        Utils.logCall(TAG + " release");
        try {
            Utils.logCall("[SIP] set sipState = SipState.RELEASE");
            sipState = SipState.RELEASE;
            int status = PjsuaCalls.releaseCall(currentCallId);

            // role 1: callee
            if (sipRole == 1) {
                notifyToEndCall(1, getDuration(), friendId, uId, getPhoneNumberForInsertLog(), mDialNumber, mTempPhone);
            } else {
                notifyToEndCall(getCallOutType(), getDuration(), uId, friendId, getPhoneNumberForInsertLog(), mDialNumber, mTempPhone);
            }
            return status;
        } catch (Exception e) {
            if (sipServiceCallback != null) {
                try {
                    sipServiceCallback.error(-1, -1);
                } catch (Exception se) {
                    Utils.logCall(TAG + " [SIP] release sipServiceCallback.error " + e.getLocalizedMessage());
                }
            }
            AppLog.tagSip().e("[SIP] release" + e.toString());
            Utils.logCall(TAG + " [SIP] release Exception " + e.getLocalizedMessage());
        } finally {
            if (mSipStepListener != null) {
                mSipStepListener.onEnd();
            }
            setExtraSetting(ExtraSettingState.ON_END);
        }
        return -1;
    }

    public void releaseCallback() {
        if (mSipManagement != null) {
            mSipManagement.releaseCallback();
        }
    }

    // isHaveCall counts a confirmed call, while isReparingCall covers only the ringing and
    // dialling states.
    public boolean isHaveCall() {
        return sipState == SipState.INCOMING_CALL || sipState == SipState.OUT_GOING_CALL || sipState == SipState.CONFIRMED;
    }

    public boolean isReparingCall() {
        return sipState == SipState.INCOMING_CALL || sipState == SipState.OUT_GOING_CALL;
    }


    public int getNumberActiveCall() {
        return PjsuaCalls.getActiveCallCount();
    }

    public String getPhoneNumber() {
        return mDialNumber;
    }

    /**
     * get so dien thoai tu sip
     */
    public String getPhoneNumberForInsertLog() {
        return mSipId;
    }

    public String getTempPhone() {
        return mTempPhone;
    }

    public void updateFriendId(String phone) {
        friendId = phone;
    }

    public int getCallProgressType() {
        return callProgressType;
    }

    // Asks the engine rather than the regSuccess field, and returns false after destroy.
    public boolean isRegSuccess() {
        return mSipManagement != null && mSipManagement.isRegSuccess();
    }

    public boolean isRegAccConfigSuccess() {
        return regAccConfigSuccess;
    }

    public boolean isAnswerPressed() {
        return answerPressed;
    }

    public int getSipState() {
        Utils.logCall("[SIP] getSipState sipState = " + sipState);
        return sipState;
    }

    public int getCallId() {
        return currentCallId;
    }

    public void resetCallId() {
        currentCallId = -1;
        sipState = SipState.NULL;
        PjsuaCalls.resetCall(currentCallId);
    }

    public int getSipRole() {
        return sipRole;
    }

    // 300 × 1000 = 300,000 ms, or five minutes. A successful registration four minutes ago returns
    // false, and one six minutes ago returns true.
    public boolean shouldRegAgain() {
        return !regSuccess || regLastTime == 0 || System.currentTimeMillis() - regLastTime >= 300 * 1000;
    }

    public int getDuration() {
        return PjsuaCalls.getCallDuration(currentCallId);
    }

    // Wall-clock time since the call was confirmed, in milliseconds. It is 0 before ON_CALL and
    // again after ON_PREPARE or ON_END.
    public long getCurrentDuration() {
        if (timeStart == 0) {
            return 0;
        }
        return System.currentTimeMillis() - timeStart;
    }

    public String getCurrentDialPadString() {
        return currentDialPadString;
    }

    public boolean isCallOut() {
        return isCallOut;
    }


    /**
     * play so trong khi goi
     */
    public void sipCallPlayDigits(String digits) {
        StringBuilder logATagSip = new StringBuilder();
        logATagSip.append(currentDialPadString);
        currentDialPadString = logATagSip.append(digits).toString();
        PjsuaCalls.playDigits(currentCallId, digits);
    }

    /**
     * play so trong khi goi info
     */
    public void sipCallPlayInfoDigits(String digits) {
        StringBuilder logATagSip = new StringBuilder();
        logATagSip.append(currentDialPadString);
        currentDialPadString = logATagSip.append(digits).toString();
        PjsuaCalls.playInfoDigits(currentCallId, digits);
    }

    /**
     * giu cuoc goi
     */
    public int hold() {
        // isHold changes only when the native call returns 0. Other return codes leave the flag as
        // it was.
        int result = PjsuaCalls.holdCall(currentCallId);
        if (result == 0) {
            isHold = true;
        }
        return result;
    }

    /**
     * tiep tuc cuoc goi
     */
    public int unhold() {
        int result = PjsuaCalls.unholdCall(currentCallId);
        if (result == 0) {
            isHold = false;
        }
        return result;
    }

    public boolean isHold() {
        return isHold;
    }

    /**
     * tat bat tieng
     */
    public boolean mute(boolean isMute) {
        // The flag is stored before the native call, so if setMute throws, isMute still holds the
        // requested value and the method returns false. ON_CALL re-applies this flag.
        boolean result = false;
        try {
            this.isMute = isMute;
            PjsuaCalls.setMute(isMute);
            result = true;
        } catch (Exception e) {
            Utils.logCall(TAG + " [SIP] sip_call_set_mute Exception " + e.getLocalizedMessage());
        }
        return result;
    }

    public boolean isMute() {
        return isMute;
    }


    // Stores the flag only. No audio routing happens in this method.
    public void setSpeaker(boolean isSpeaker) {
        this.isSpeaker = isSpeaker;
    }

    public boolean isSpeaker() {
        return isSpeaker;
    }

    /**
     * dang ki voiip
     */
    public void reg(String sipNumber, String sipPassword, String sipDomain, String sipServer, String uId) {
        this.uId = uId;
        if (mSipManagement == null) {
            mSipManagement = new SipManagement();
            mSipManagement.init(pjsuaAppCallback);
        }

        Log.d("PJSIP", "Reg Sip: name " + sipNumber + " domain " + sipDomain + " proxy " + sipServer + " user id " + this.uId);
        try {
            // use the first IPv4 address of the domain as proxy host
            String hostAddress = "";
            InetAddress[] addrs = InetAddress.getAllByName(sipDomain);
            for (int i = 0; i < addrs.length; ++i) {
                InetAddress tmp = addrs[i];
                if (tmp.getHostAddress().contains(".") && !tmp.getHostAddress().contains(":")) {
                    hostAddress = tmp.getHostAddress();
                    break;
                }
            }
            // If no IPv4 address is found, or sipServer has no ":" so split(...)[1] throws, the
            // proxy is passed unchanged. regAccConfigSuccess is then set after handing the account
            // to the engine.
            if (!hostAddress.isEmpty()) {
                sipServer = hostAddress + ":" + sipServer.split(":")[1];
            }
            Log.d("PJSIP", "proxy = " + sipServer);
        } catch (Exception eq) {
            eq.printStackTrace();
            Utils.logCall(TAG + " reg Exception " + eq.getLocalizedMessage());
        }

        mSipManagement.reg(sipNumber, sipPassword, sipDomain, sipServer);
        regAccConfigSuccess = true;
    }

    /**
     * huy dang ki sip
     */
    public int unregister() {
        int result = -1;
        regSuccess = false;
        regAccConfigSuccess = false;
        Log.d(TAG, "unregSipService accId = " + accId);
        if (accId >= 0) {
            if (mSipManagement != null) {
                result = mSipManagement.unreg(accId);
                Log.d(TAG, "unregSipService unreg result = " + result);
            }

            accId = -1;
        }
        if (intentService != null) {
            context.stopService(intentService);
        }
        return result;
    }


    /**
     * set bien pub sub
     */
    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * set bien pub sub
     */
    public void setSipStepListener(SipStepListener sipStepListener) {
        this.mSipStepListener = sipStepListener;
    }

    public void setSipServiceCallback(ISipServiceCallback sipServiceCallback) {
        Utils.logCall(TAG + " setSipServiceCallback");
        this.sipServiceCallback = sipServiceCallback;
    }

    // ON_CALL starts timing and re-applies mute. ON_PREPARE and ON_END share the else branch and
    // behave identically.
    private void setExtraSetting(ExtraSettingState state) {
        if (state == ExtraSettingState.ON_CALL) {
            timeStart = System.currentTimeMillis();
            mute(isMute);
        } else {
            // ON_PREPARE and ON_END reset the call settings
            beginRinging = false;
            answerPressed = false;
            timeStart = 0;
            isHold = false;
            isMute = false;
            isSpeaker = false;
            currentDialPadString = "";
        }
    }

    // The native call is reset while its id is still known. Setting the id to -1 afterwards lets
    // callFree or callOut start the retry.
    private void resetCallIdFor430() {
        PjsuaCalls.resetCall(currentCallId);
        currentCallId = -1;
    }

    // True only for the caller whose call has not reached CONFIRMED.
    public boolean isNeedRecallFor430() {
        return sipRole == 0 && sipState == SipState.OUT_GOING_CALL;
    }

    // The preference overrides the field: 1 means true, any value other than 1 or 2 means false,
    // and the default of 2 defers to isInBackground.
    public boolean isInBackground() {
        int background = PreferenceProvider.getInstance(this.context, "sip_pref").getRKInt("CALL_IN_BACKGROUND", 2);
        if (background == 2) {
            return isInBackground;
        } else {
            return background == 1;
        }
    }

    public void setInBackground(boolean inBackground) {
        Utils.logCall("SipStack inBackground = " + inBackground);
        isInBackground = inBackground;
    }

    // Same three-way rule as isInBackground, using the "push_call" preference and the isPushCall
    // field.
    public boolean isPushCall() {
        int pushCall = PreferenceProvider.getInstance(this.context, "sip_pref").getRKInt("push_call", 2);
        if (pushCall == 2) {
            return isPushCall;
        } else {
            return pushCall == 1;
        }
    }

    public void setPushCall(boolean pushCall) {
        Utils.logCall("SipStack isPushCall = " + isPushCall);
        isPushCall = pushCall;
    }

    public boolean isBeginRinging() {
        return beginRinging;
    }

    // A null argument is ignored, so the previous call data is kept.
    public void setReceiveNewCall(ReceiveNewCall receiveNewCall) {
        if (receiveNewCall != null) {
            Utils.logCall("SipStack setReceiveNewCall = " + receiveNewCall.toString());

            this.receiveNewCall = receiveNewCall;
        }
    }

    // For a placed call, onPrepareCall fires first, then pjsipConfirmed followed by onCall, then
    // onEnd. autoAnswer fires on an incoming call the user already accepted. onDelayFor430 asks
    // for a retry.
    public interface SipStepListener {
        void onPrepareCall(int callRinging, boolean isOutGoingCall);

        void pjsipConfirmed();

        void onRegisterSipSuccess();

        void onCall();

        void onEnd();


        void autoAnswer();

        void onDelayFor430();
    }

    // Receives only successful registrations, alongside SipStepListener.onRegisterSipSuccess.
    public interface OperationListener {
        void onRegisterSipSuccess();
    }

    public enum ExtraSettingState {
        ON_PREPARE,
        ON_CALL,
        ON_END;
    }

    public void stopRingTone() {
        NotificationUtils.getInstance().stopRingTone();
    }

    // Integer call states stored in sipState. NULL is idle. RELEASE, DECLINE and DISCONNECTED are
    // the three end states that isEndCall consumes.
    public static class SipState {
        public static final int NULL = 0;
        public static final int OUT_GOING_CALL = 1;
        public static final int INCOMING_CALL = 2;
        public static final int CONFIRMED = 3;
        public static final int RELEASE = 4;
        public static final int DECLINE = 5;
        public static final int DISCONNECTED = 6;
    }

    // Error categories for the SIP client. Within this class, failures reach
    // sipServiceCallback.error only as (-1, -1).
    public static class SipClientErrorCode {
        public static final int SIP_NOT_INIT = 0;
        public static final int ERROR_REG = 1;
        public static final int ERROR_CALL = 2;
        public static final int ERROR_ANSWER = 3;
        public static final int ERROR_MUTE = 4;
        public static final int ERROR_HOLD = 5;
        public static final int ERROR_SPEAKER = 6;
        public static final int ERROR_HANGUP = 7;
        public static final int ERROR_CALL_NULL = 8;
        public static final int ERROR_DTMF = 9;
        public static final int ERROR_CALL_DISCONNECTED = 10;
    }
}

/*
 * Drives a full-screen voice call. The activity binds to the SIP service through ISipService and
 * registers an ISipServiceCallback, while the nested VoipFragment shows the caller, the ringing
 * state, the call controls and the running duration. Service callbacks, local SIP broadcasts and
 * EventBus call events feed a few methods: pjsipConfirmed and pjsipResumeCurrent update the
 * screen, and release, finishWhenEndCall and endSessionCall tear the call down. Ending fires an
 * EndCallOperation whose id comes from the received call or the stored make-call reply, falling
 * back to the first ids seen in keep-alive events. State is shared through the "sip_pref"
 * preferences, the CallManager and SessionManager singletons, and a 45-second timeout runnable.
 */
package vn.briveren.ott.sip.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.os.RemoteException;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.google.protobuf.ByteString;

import java.util.Timer;
import java.util.TimerTask;

import app.list.BaseItem2;
import app.core.service.ContextService;
import app.core.service.EventService;
import app.download.AvatarUtils;
import app.download.Base64Util;

import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.OttCore;
import vn.briveren.ott.R;
import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.component.CallManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.call.MakeCall;
import vn.briveren.ott.model.call.MakeCallReply;
import vn.briveren.ott.model.call.ReceiveNewCall;
import vn.briveren.ott.operation.call.EndCallOperation;
import vn.briveren.ott.operation.call.KeepAliveCallOperation;
import vn.briveren.ott.operation.call.MakeCallOperation;
import vn.briveren.ott.operation.contact.GetContactOperation;
import vn.briveren.ott.provider.ContactProvider;
import vn.briveren.ott.provider.PreferenceProvider;
import vn.briveren.ott.pubsub.event.AutoAnswerEvent;
import vn.briveren.ott.pubsub.event.CallEndEvent;
import vn.briveren.ott.pubsub.event.CallOutEvent;
import vn.briveren.ott.pubsub.event.CallServiceEvent;
import vn.briveren.ott.pubsub.event.CallTimeOutEvent;
import vn.briveren.ott.pubsub.event.CalleeAcceptedEvent;
import vn.briveren.ott.pubsub.event.CalleeBusyEvent;
import vn.briveren.ott.pubsub.event.CalleeRejectedEvent;
import vn.briveren.ott.pubsub.event.CallerCanceledEvent;
import vn.briveren.ott.pubsub.event.GetContactEvent;
import vn.briveren.ott.pubsub.event.KeepAliveCallReplyEvent;
import vn.briveren.ott.pubsub.event.KeepCallAliveEvent;
import vn.briveren.ott.pubsub.event.MakeCallErrorEvent;
import vn.briveren.ott.pubsub.event.OtherCalleeAcceptedEvent;
import vn.briveren.ott.pubsub.event.OtherCalleeRejectedEvent;
import vn.briveren.ott.pubsub.event.RegisterSipErrorEvent;
import vn.briveren.ott.pubsub.event.RegisterSipSuccessEvent;
import vn.briveren.ott.pubsub.subscriber.CallSubscriber;
import vn.briveren.ott.pubsub.subscriber.InfoSubscriber;
import vn.briveren.ott.sip.service.ISipService;
import vn.briveren.ott.sip.service.ISipServiceCallback;
import vn.briveren.ott.sip.service.SipCallOverlayCounter;
import vn.briveren.ott.sip.service.SipService;
import vn.briveren.ott.utils.ProximityLock;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.dialog.OnConfirmDialogAction;
import vn.briveren.ott.utils.dialog.OnNotificationDialogAction;
import vn.briveren.ott.utils.dialog.VoiceErrorPopup;
import vn.briveren.ott.utils.notification.CallWakeUpState;
import vn.briveren.ott.utils.notification.NotificationUtils;
import vn.briveren.ott.utils.widget.ToggleVoipFrameLayout;
import vn.briveren.ott.utils.widget.WalaImageView;
import vn.briveren.ott.utils.widget.waveview.CallWaveView;
import vn.briveren.ott.view.BaseActivity;
import vn.briveren.ott.view.BaseFragment;

/**
 * VoiceCall view
 *
 */
public class VoipActivity extends  BaseActivity {

    /**
     * Fire code passed to the GetContactOperation that updateUI starts for an unknown number. The
     * infoSubscriber returns early on any GetContactEvent carrying a different code, so only
     * replies to this screen's lookup change the shown name and avatar. The field is static and
     * not final, so changing it while a lookup is in flight would make that reply be ignored.
     */
    public static int GET_CONTACT_FIRE_CODE = 0x4D5;

    /**
     * Call type read from the intent extras in checkEndCall, before super.onCreate runs.
     * RUNNABLE_TIME_OUT compares it with 1, the value of CallProgressType.CALL_OUT, to decide
     * whether a timeout popup is shown before the call is cancelled.
     */
    public int callType;

    /**
     * Created and registered in registerRegSipReceiver during onCreate, and unregistered in
     * onDestroy. Any exception from unregistering is swallowed there, so teardown still continues
     * when registration had failed.
     */
    public RegSipReceiver regSipReceiver;
    /**
     * Session id generated once in onCreate from Utils.getSystemId(). Both CallManager.callAnswer
     * and SipService.setCallInfo receive it, so the answer request and the service's call info
     * refer to the same session.
     */
    public String callSessionId;

    /**
     * Keys of the intent extras. onCreate passes those extras unchanged as the fragment's
     * arguments, and onActivityCreated reads them back under the same keys.
     */
    public static final String CALL_NUMBER = "call-number";
    public static final String CALL_SIPID = "call-sipid";
    public static final String CALL_TYPE = "call-type";
    public static final String CALL_FREE = "call-free";
    public static final String SIP_TEMPPHONE = "sip_tempphone";

    /**
     * Guards bindServiceConnection. onStart and the SIP_STACK_SUCCESS broadcast can both call that
     * method, but it calls bindService only once. The flag is set before binding and is not
     * cleared, so every later call does nothing.
     */
    public boolean isBindServiceConnection = false;

    public final int TIME_DELAY_TO_FINISH = 1750;
    /**
     * Keep-alive timer owned by keepCallAlive, which cancels the previous timer before creating a
     * new one. onDestroy cancels it and sets it back to null.
     */
    public Timer timer = null;
    /**
     * Set by the OtherCalleeAcceptedEvent handler just before release. When true, onDestroy skips
     * the EndCallOperation it would otherwise fire for the received call.
     */
    public boolean isOtherCalleeAccepted = false;
    /**
     * AIDL proxy set in onServiceConnected and cleared in onServiceDisconnected. While it is null,
     * each wrapper method below throws a NullPointerException inside its own try block. Most of
     * them then end the screen through finishWhenEndCall; setSpeaker only logs.
     */
    public ISipService mIRemoteService;

    /**
     * Callback stub built in onCreate. It is registered with the service after the bind-time wait
     * in onServiceConnected, and again on the REG_SIP_SUCCESS, AUTO_ANSWER and SIP_CONFIRMED
     * broadcasts. Its calls may arrive off the main thread, so the methods that touch the fragment
     * post their work through runOnUiThread.
     */
    public ISipServiceCallback mCallback = null;
    /**
     * Call screen fragment, added in onCreate to android.R.id.content. The activity finds it again
     * under that id whenever a service callback, broadcast or end-of-call path has to update the
     * screen. It keeps the per-call UI state: direction, free or paid, and the hold, mute and
     * speaker flags.
     */
    public static class VoipFragment extends BaseFragment implements View.OnClickListener {

        public final int REQUEST_CALL_PERMISSION = 23;

        /**
         * Digits last typed in the expansion dial pad. They are saved when the pad is closed and
         * passed to newInstance when it is reopened, so the typed number survives hiding the pad.
         * pjsipResumeCurrent restores them from the service.
         */
        public String currentStringInExpansionDialPad = "";

        public Context mContext;
        /**
         * One of the CallProgressType values. It starts from the CALL_TYPE argument and is forced
         * to CALL_IN when a background launch is receiving a call. It then selects the layout in
         * updateUI, endCall versus cancelCall in voipCallEndCall, and whether inviteAndCallOut
         * dials.
         */
        public int callProgressType = CallProgressType.CALL_NONE;

        public WalaImageView bg;
        public CallWaveView mCallWave;
        public WalaImageView mAvatar;
        public TextView mTempPhone;
        public TextView mDisplayName;
        public TextView mStatus;
        public CountdownView mDuration;

        public RelativeLayout mActionFrame;
        public FrameLayout mAnswer;
        public FrameLayout mReject;
        public FrameLayout mEnd;
        public ToggleVoipFrameLayout mHold;
        public ToggleVoipFrameLayout mMute;
        public ToggleVoipFrameLayout mSpeaker;
        public ToggleVoipFrameLayout mExpansionDialPad;
        public LinearLayout mCallFrame;
        public TextView mCloseDialPad;

        /**
         * Created in onActivityCreated and set to null in onDestroy, after runCountDownTimer and
         * dtmfRunable are removed. Both runnables and the dial pad watcher post through it.
         */
        public Handler mHandler;

        /**
         * The wake lock, keyguard lock and proximity lock are acquired or disabled in onResume and
         * released or re-enabled in onPause. The screen therefore stays on and unlocked only while
         * the call UI is in the foreground.
         */
        public PowerManager.WakeLock mWakeLock;
        public KeyguardManager.KeyguardLock mKeyguardLock;
        public ProximityLock mProximityLock;



        public String callNumber = "";
        public String tempPhone = "";
        public String callSipId = "";
        public boolean isSpeaker = false;
        public boolean isHold = false;
        public boolean isMute = false;
        /**
         * Chooses callFree or callOut in pjsipCallout. A CallOutEvent sets it to false, switching
         * the next dial to a paid call out to the event's number.
         */
        public boolean isFree = true;

        public boolean isShowExpansionDialPad = false;
        /**
         * Set by updateRinging when the service reports that the remote side is ringing. It is
         * also restored from the service in pjsipResumeCurrent.
         */
        public boolean isBeginRinging = false;
        public boolean isAnswerPressed = false;

        /**
         * Start timestamp of the call duration. runCountDownTimer shows now minus this value. It
         * starts at fragment creation, is reset when pjsipConfirmed reports the call connected,
         * and is derived from the service's duration when a call is resumed.
         */
        public long timeMilis = 0;

        /**
         * Fallback call ids, taken from the first KeepCallAliveEvent and the first
         * KeepAliveCallReplyEvent. Later events do not overwrite them. reject, cancelCall and
         * endCall use them only when no received call or make-call reply id is available.
         */
        public ByteString callIdFromMakeCall = null, callIdFromKeepAliveCall = null;

        public Vibrator mVibrator = null;
        public long[] ringingPattern = {0L, 300L, 1000L};
        public Ringtone ringtone = null;
        public Uri notification = null;
        public MediaPlayer mediaPlayer = null;

        /**
         * [START] Init constructor
         */

        public VoipFragment() { }


        /**
         * [END] Init constructor
         */


        /**
         * [START] Work with lifecycle callback
         */
        @Override
        public void onAttach(Context context) {
            // Kept because answer and checkPermissionRecord need a context for the Toast and the
            // permission check.
            mContext = context;
            super.onAttach(context);
        }

        /**
         * The lint suppression is for the wake lock tag "Voip". The method wires the click
         * listeners, builds the locks, reads the arguments and then starts either ringing or the
         * outgoing call media.
         */
        @SuppressLint("InvalidWakeLockTag")
        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            // The info subscriber is subscribed here but unsubscribed in onStop. Contact lookup
            // replies are handled from view creation until the fragment first stops.
            EventService.getSharedInstance().subscribe(infoSubscriber);

            // Every control routes to onClick, which switches on the view id.
            mAnswer.setOnClickListener(this);
            mReject.setOnClickListener(this);
            mHold.setOnClickListener(this);
            mMute.setOnClickListener(this);
            mSpeaker.setOnClickListener(this);
            mExpansionDialPad.setOnClickListener(this);
            mEnd.setOnClickListener(this);
            mCloseDialPad.setOnClickListener(this);
            imvBack.setOnClickListener(this);

            PowerManager pw = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
            // FULL_WAKE_LOCK together with ACQUIRE_CAUSES_WAKEUP makes the acquire in onResume
            // turn the screen on, as well as keep it on, for an incoming call.
            mWakeLock = pw.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "Voip");
            mKeyguardLock = ((KeyguardManager) getActivity().getSystemService(Context.KEYGUARD_SERVICE)).newKeyguardLock("Voip");
            mProximityLock = new ProximityLock(pw);

            mHandler = new Handler();

            // Provisional start time. pjsipConfirmed replaces it once the call connects, so the
            // shown duration counts from the connection and not from screen creation.
            timeMilis = System.currentTimeMillis();
            Bundle bundle = getArguments();
            if (bundle != null) {
                // Bundle.getString returns null for missing keys, which is why updateUI and the
                // background branch below test for blank or null values.
                callNumber = bundle.getString(CALL_NUMBER);
                callSipId = bundle.getString(CALL_SIPID);
                callProgressType = bundle.getInt(CALL_TYPE, 0);
                isFree = bundle.getBoolean(CALL_FREE, true);
                tempPhone = bundle.getString(SIP_TEMPPHONE);
                isAcceptedCall = bundle.getBoolean("ACCEPTED_CALL", false);

                Utils.logCall("VoipActivity bundle != null callNumber = " + callNumber + ", callSipId = " + callSipId
                + ", callProgressType = " + callProgressType + ", isFree = " + isFree + ", tempPhone = " + tempPhone
                + ", isAcceptedCall = " + isAcceptedCall);
            }

            // RECEIVE_CALLING in "sip_pref" marks a call being received. Combined with a
            // background launch it forces the incoming layout and free type. A missing number or
            // SIP id is filled from the caller's tel, and a null ReceiveNewCall only throws into
            // the catch.
            PreferenceProvider preference = PreferenceProvider.getInstance(getContext(), "sip_pref");
            boolean isReceiveCalling = preference.getRKBoolean("RECEIVE_CALLING", false);

            if(isReceiveCalling && ((VoipActivity) getActivity()).isCallBackground) {
                callProgressType = CallProgressType.CALL_IN;
                isFree = true;

                ReceiveNewCall receiveNewCall = ((VoipActivity) getActivity()).getReceiveNewCall();
                try {
                    if (callNumber == null || callNumber.isEmpty()) {
                        callNumber = receiveNewCall.getCallerTel();
                    }
                    if (callSipId == null || callSipId.isEmpty()) {
                        callSipId = receiveNewCall.getCallerTel();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Utils.logCall("VoipActivity RECEIVE_CALLING callNumber = " + callNumber + ", callSipId = " + callSipId
                        + ", callProgressType = " + callProgressType + ", isFree = " + isFree + ", tempPhone = " + tempPhone
                        + ", isAcceptedCall = " + isAcceptedCall);
            }
            // Runs before the sound handling so the caller name, avatar and layout are set first.
            // For CALL_NONE it returns before touching the hold button.
            updateUI();
            AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            if(callProgressType == CallProgressType.CALL_IN) {
                ReceiveNewCall receiveNewCall = ((VoipActivity) getActivity()).getReceiveNewCall();
                if (receiveNewCall != null) {
                    Utils.logCall("VoipActivity" + " CALL_IN ReceiveNewCall = " + receiveNewCall.toString());
                    try {
                        // Remaining part of the 45-second timeout, measured from the time the call
                        // was received. For example, a call received 10,000 ms before this line
                        // gives 45,000 - 10,000 = 35,000 ms. A call older than 45 s gives a
                        // negative delay, which makes the handler run the timeout at once.
                        long delayTime = TIME_OUT - (System.currentTimeMillis() - receiveNewCall.getTime());
                        ((VoipActivity) getActivity()).resetRunnableTimeOut(delayTime);
                        AppLog.tagApp().e(TAG + " ReceiveNewCall timeOut = " + delayTime);
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                    ((VoipActivity) getActivity()).keepCallAlive(Base64Util.parseBase64(receiveNewCall.getId()));
                }
                // A call already accepted, for example through the ACCEPTED_CALL argument, is
                // answered immediately. Otherwise the ringtone plays unless the ringer is silent.
                // A visible duration view means the call already runs, so ringing is stopped
                // instead.
                if (isAcceptedCall) {
                    answer();
                } else if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT) {
                    if (mDuration.getVisibility() == View.VISIBLE) {
                        NotificationUtils.getInstance().stopAllRingTone();
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ((VoipActivity) getActivity()).isCallBackground) {
                            // no ringtone here for background calls on Android 10 and later
                        } else {
                            NotificationUtils.getInstance().startRingTone(getContext());
                        }
                    }
                }
            } else if(callProgressType == CallProgressType.CALL_OUT) {
                try {

                    // Applies the speaker flag, false on a fresh screen, before the outgoing call
                    // media starts. Exceptions from the audio or media calls are swallowed, so the
                    // screen stays up without sound.
                    audioManager.setSpeakerphoneOn(isSpeaker);

                    // A visible duration means the outgoing call is already connected, so the
                    // waiting media is stopped rather than started.
                    if (mDuration.getVisibility() == View.VISIBLE) {
                        NotificationUtils.getInstance().stopMedia();
                    } else {
                        NotificationUtils.getInstance().startMedia(getActivity());
                    }
                } catch (Exception e) {
                }
            } else {
                AppLog.tagApp().detailError("what type " + callProgressType);
            }
            // The wave animation runs until pjsipConfirmed, pjsipResumeCurrent or pjsipEndCall
            // stops it.
            mCallWave.start();
        }

        @Override
        public void onStart() {
            super.onStart();

            // Call events are handled only between onStart and onStop, when this subscriber is
            // registered. SipCallOverlayCounter receives the matching onStart and onStop calls.
            EventService.getSharedInstance().subscribe(callSubscriber);
            SipCallOverlayCounter.getInstance(getActivity()).onStart();

            AppLog.tagApp().e("VoipActivity" + " MakeCall Error: onStart:  isMakeCallError " + SessionManager.getInstance().isMakeCallError());
            // A make-call error recorded in SessionManager before this screen was visible is shown
            // here once, because the flag is cleared first. If the user does not close the popup
            // within 30 s, the service is released and the screen finishes. The activity is
            // fetched again and null-checked because the fragment may have been detached by then.
            if (SessionManager.getInstance().isMakeCallError()) {
                SessionManager.getInstance().setMakeCallError(false);
                Handler handler = new Handler();
                popupMakeCallError(getString(SessionManager.getInstance().getIdMessageError()));
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isClosePopup) {
                            Utils.logCall("VoipActivity release 1108");
                            VoipActivity activity = ((VoipActivity) getActivity());
                            if (activity != null) {
                                activity.release();
                            }
                        }
                    }
                }, 30 * 1000);
            } else {
                AppLog.tagApp().e("VoipActivity" + " MakeCall Error: hhh: ");
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            try {
                // The wake lock is acquired without a timeout and released in onPause. Failures of
                // either lock are logged, and the proximity lock is still enabled.
                mWakeLock.acquire();
                mKeyguardLock.disableKeyguard();
            } catch (Exception e) {
                AppLog.tagApp().detailError(e.toString());
            }
            enableProximityLock(true);
        }

        @Override
        public void onPause() {
            super.onPause();

            try {
                // WakeLock.release throws when the lock is not held, so each release step has its
                // own try block. A failure in one step does not skip the keyguard and proximity
                // steps.
                mWakeLock.release();
            } catch (Exception e) {
                AppLog.tagApp().detailError(e.toString());
            }
            try {
                mKeyguardLock.reenableKeyguard();
            } catch (Exception e) {
                AppLog.tagApp().detailError(e.toString());
            }
            enableProximityLock(false);
        }

        @Override
        public void onStop() {
            EventService.getSharedInstance().unsubscribe(callSubscriber);
            EventService.getSharedInstance().unsubscribe(infoSubscriber);

            PreferenceProvider preference = PreferenceProvider.getInstance(getActivity(), "sip_pref");
            // Ringing and media keep playing when the screen stops during a background launch or
            // while a call is being received. They are stopped here only for an ordinary
            // foreground call.
            if (!((VoipActivity) getActivity()).isCallBackground && !preference.getRKBoolean("RECEIVE_CALLING", false)) {
                NotificationUtils.getInstance().stopMedia();
                NotificationUtils.getInstance().stopAllRingTone();
            }
            SipCallOverlayCounter.getInstance(getActivity()).onStop();
            super.onStop();
        }

        @Override
        public void onDestroy() {
            // Stops the tones and clears the make-call error flag. It also removes the duration
            // and DTMF runnables before setting mHandler to null, so neither runs after the
            // fragment is gone.
            NotificationUtils.getInstance().stopAllRingTone();
            SessionManager.getInstance().setMakeCallError(false);

            try {
                mCallWave.stop();
                mHandler.removeCallbacks(runCountDownTimer);
                mHandler.removeCallbacks(dtmfRunable);
                mHandler = null;
                EventService.getSharedInstance().unsubscribe(callSubscriber);
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onDestroy();
        }

        /**
         * [END] Work with lifecycle callback
         */


        /**
         * [START] Inflate view
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Binds every view by id. onActivityCreated relies on all of them, since it attaches
            // listeners without null checks.
            View view = inflater.inflate(R.layout.voip_call, container, false);

            bg = (WalaImageView) view.findViewById(R.id.voip_background);
            mCallWave = (CallWaveView) view.findViewById(R.id.voip_call_wave);
            mAvatar = (WalaImageView) view.findViewById(R.id.voip_call_avatar);
            mTempPhone = (TextView) view.findViewById(R.id.voip_call_temp_phone);
            mDisplayName = (TextView) view.findViewById(R.id.voip_call_displayname);
            mStatus = (TextView) view.findViewById(R.id.voip_call_status);
            mDuration = (CountdownView) view.findViewById(R.id.voip_call_duration);
            mCallFrame = (LinearLayout) view.findViewById(R.id.voip_call_calling_frame);
            mActionFrame = (RelativeLayout) view.findViewById(R.id.voip_call_action_frame);
            mAnswer = (FrameLayout) view.findViewById(R.id.voip_call_answer);
            mReject = (FrameLayout) view.findViewById(R.id.voip_call_reject);
            mHold = (ToggleVoipFrameLayout) view.findViewById(R.id.voip_call_pause);
            mMute = (ToggleVoipFrameLayout) view.findViewById(R.id.voip_call_mute);
            mSpeaker = (ToggleVoipFrameLayout) view.findViewById(R.id.voip_call_speaker);
            mExpansionDialPad = (ToggleVoipFrameLayout) view.findViewById(R.id.voip_call_expansion_dialpad);
            mEnd = (FrameLayout) view.findViewById(R.id.voip_call_end_call);
            mCloseDialPad = view.findViewById(R.id.close_expansion_dialpad);
            imvBack = view.findViewById(R.id.imvBack);
            return view;
        }

        public ImageView imvBack;

        /**
         * [END] Inflate view
         */



        /**
         * [START] Timer run things
         */

        public void cancelTimerStartSip() {
            // Stops the retry timer that answer starts when the session is offline. checkStartSip
            // calls this whenever it does not start the SIP service itself.
            if(timerStartSip != null) {
                timerStartSip.cancel();
                timerStartSip.purge();
                timerStartSip = null;
            }
        }

        public Timer timerStartSip = null;

        /**
         * Set when the user accepts an error popup. The 30-second fallbacks check it so they do
         * not release or finish a second time after the user has closed the popup.
         */
        public boolean isClosePopup = false;

        /**
         * Error popup whose accept ends the screen through finishWhenEndCall, without asking the
         * service to release. The cancel action does nothing.
         */
        private void popup(String message) {
            VoiceErrorPopup popup = VoiceErrorPopup.init(message, 0,
                    new OnConfirmDialogAction() {
                        @Override
                        public void onAccept() {
                            isClosePopup = true;
                            Utils.logCall("VoipActivity finishWhenEndCall 1058");
                            ((VoipActivity) getActivity()).finishWhenEndCall();
                        }

                        @Override
                        public void onCancel() {

                        }
                    }
            );
            popup.show(getFragmentManager(), "popup-call");
        }

        /**
         * Make-call error popup. Unlike popup, its accept calls release, which tells the service
         * to release before the screen finishes.
         */
        private void popupMakeCallError(String message) {
            VoiceErrorPopup popup = VoiceErrorPopup.init(message, 0,
                    new OnConfirmDialogAction() {
                        @Override
                        public void onAccept() {
                            isClosePopup = true;
                            Utils.logCall("VoipActivity release 1087");
                            ((VoipActivity) getActivity()).release();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
            popup.show(getFragmentManager(), "popup-call");
        }

        /**
         * Ticks once a second while the call is connected. Each run shows the duration instead of
         * the status and picks the shown units through showHideTime. For example, 3,725,000 ms
         * elapsed gives hour 1 and day 0, so 1:02:05 is shown with hours, minutes and seconds.
         */
        public final Runnable runCountDownTimer = new Runnable() {
            @Override
            public void run() {
                mDuration.setVisibility(View.VISIBLE);
                mStatus.setVisibility(View.GONE);
                long currentTime = (System.currentTimeMillis() - timeMilis);
                showHideTime(currentTime);
                mDuration.updateShow(currentTime);
                mHandler.postDelayed(runCountDownTimer, 1000);
            }
        };

        /**
         * Sends only the digits typed since the last send, by dropping as many leading characters
         * as the text already sent had. For example, with "12" sent and the field now "1234", it
         * plays "34". If the text is shorter than the text already sent, substring throws and the
         * catch only logs it.
         */
        public final Runnable dtmfRunable = new Runnable() {
            @Override
            public void run() {
                try {
                    String digits = numbers.substring(lastDtmfNumber.length());
                    AppLog.tagSip().v("[SIP] dtmf to " + digits);
                    ((VoipActivity) getActivity()).playDigits(digits);
                    lastDtmfNumber = numbers;
                } catch (Exception e) {
                    AppLog.tagApp().detailError(e.toString());
                }
            }
        };

        /**
         * [END] Timer run things
         */


        /**
         * [START] Mapping listener
         */
        @Override
        public void onClick(View view) {
            // Answer, reject, end and back return early because they leave the screen or change
            // its layout. Hold, mute, speaker and the dial pad break out so updateButton redraws
            // the toggles.
            switch (view.getId()) {
                case R.id.voip_call_answer: {
                    // Marks the call accepted so a later RegisterSipSuccessEvent calls answer
                    // again once SIP registration completes.
                    isAcceptedCall = true;
                    NotificationUtils.getInstance().stopAllRingTone();
                    NotificationUtils.getInstance().cancelCallNotification(true);
                    NotificationUtils.getInstance().cleanAllNotificaton(mContext);
                    answer();
                    return;
                }

                case R.id.voip_call_reject: {
                    NotificationUtils.getInstance().stopAllRingTone();
                    reject();
                    return;
                }

                case R.id.voip_call_end_call: {
                    NotificationUtils.getInstance().cancelCallNotification(true);
                    voipCallEndCall();
                    return;
                }

                case R.id.voip_call_pause: {
                    // The local flag flips before the service call. If the service call throws,
                    // holdUnHold ends the screen instead of restoring the flag.
                    isHold = !isHold;
                    ((VoipActivity) getActivity()).holdUnHold(isHold);
                    break;
                }

                case R.id.voip_call_mute: {
                    isMute = !isMute;
                    ((VoipActivity) getActivity()).mute(isMute);
                    break;
                }

                case R.id.voip_call_speaker: {
                    // Besides telling the service, this sets the audio mode to in-communication
                    // and routes output to the speaker. The choice is stored under CALL_SPEAKER.
                    // The proximity lock is turned off while the speaker is on, so the screen does
                    // not go dark when the phone is away from the ear.
                    isSpeaker = !isSpeaker;
                    ((VoipActivity) getActivity()).setSpeaker(isSpeaker);
                    AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    audioManager.setSpeakerphoneOn(isSpeaker);
                    PreferenceProvider preference = PreferenceProvider.getInstance(getActivity(), "sip_pref");
                    preference.setRKBoolean("CALL_SPEAKER", isSpeaker);
                    enableProximityLock(!isSpeaker);
                    break;
                }

                case R.id.voip_call_expansion_dialpad: {
                    // Opens the dial pad as a separate fragment in
                    // voip_call_expansion_dialpad_frame, pre-filled with the saved digits. The
                    // fragment uses the activity's fragment manager and mExpansionDialPadWatcher
                    // receives its edits.
                    ExpansionDialPadFragment expansionDialPadFragment = ExpansionDialPadFragment.newInstance(currentStringInExpansionDialPad);
                    expansionDialPadFragment.addDigitsWatcher(mExpansionDialPadWatcher);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.scroll_top_to_show, R.anim.scroll_bottom_to_hide);
                    transaction.add(R.id.voip_call_expansion_dialpad_frame, expansionDialPadFragment, null);
                    transaction.commit();
                    isShowExpansionDialPad = true;
                    break;
                }

                case R.id.close_expansion_dialpad: {
                    // Closes the pad only if that frame holds an ExpansionDialPadFragment. Its
                    // digits are saved first so reopening restores them.
                    Fragment dialpadFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.voip_call_expansion_dialpad_frame);
                    if (dialpadFragment != null && dialpadFragment instanceof ExpansionDialPadFragment) {
                        currentStringInExpansionDialPad = ((ExpansionDialPadFragment) dialpadFragment).getCurrentDigits();
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.anim.scroll_top_to_show, R.anim.scroll_bottom_to_hide);
                        transaction.remove(dialpadFragment);
                        transaction.commit();
                        isShowExpansionDialPad = false;
                    }
                    break;
                }

                // The back icon always goes through endCall, even for an unconnected outgoing
                // call, and then finishes the activity directly.
                case R.id.imvBack:
                    endCall();
                    getActivity().finish();
                    return;

                default:
                    return;
            }
            updateButton();
        }

        /**
         * Full text of the dial pad, set by the watcher.
         */
        public String numbers = "";
        /**
         * Prefix of numbers already sent as DTMF. dtmfRunable sends only what follows it.
         */
        public String lastDtmfNumber = "";
        public TextWatcher mExpansionDialPadWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Debounces DTMF. Each edit cancels the pending send and schedules a new one 1,200
                // ms later. For example, typing 1, 2 and 3 with less than 1.2 s between keys sends
                // one playDigits("123") after the last key.
                numbers = editable.toString();
                mHandler.removeCallbacks(dtmfRunable);
                mHandler.postDelayed(dtmfRunable, 1200);
            }
        };

        /**
         * [END] Mapping listener
         */

        /**
         * [START] Update UI from function
         */

        public void showHideTime(long currentTime) {
            // Elapsed milliseconds split into whole days and hours within the day. These decide
            // whether the countdown view shows day and hour fields. For example, 90,000,000 ms
            // gives day 1 and hour 1, so both are shown. Minutes and seconds are always shown and
            // milliseconds never.
            int day = (int) (currentTime / (24*3600*1000));
            int hour = (int) ((currentTime % (24*3600*1000)) / (3600*1000));
            boolean hasDay = day >= 1 ? true : false;
            boolean hasHour = hour >= 1 ? true : false;
            DynamicConfig.Builder config = new DynamicConfig.Builder();
                config.setShowDay(hasDay);
                config.setShowHour(hasHour);
                config.setShowMinute(true);
                config.setShowSecond(true);
                config.setShowMillisecond(false);
                mDuration.dynamicShow(config.build());
        }

        public static void resetTime(long currentTime) {
            long days = currentTime / 86400000L;
            long hours = currentTime % 86400000L / 3600000L;
            long minutes = currentTime % 3600000L / 60000L;
            long seconds = currentTime % 60000L / 1000L;
            long millis = currentTime % 1000L;
        }

        /**
         * Redraws the four toggles from the current flags. The close button is visible only while
         * the dial pad is open.
         */
        public void updateButton() {
            mMute.setPressedState(isMute, R.drawable.mute_true, R.drawable.mute_false);
            mHold.setPressedState(isHold);
            mSpeaker.setPressedState(isSpeaker, R.drawable.speaker_true, R.drawable.speaker_false);
            mExpansionDialPad.setPressedState(isShowExpansionDialPad);
            mCloseDialPad.setVisibility(isShowExpansionDialPad ?  View.VISIBLE : View.GONE);
        }

        /**
         * Called through the service callback when the remote side starts ringing. It marks
         * ringing and switches the status text.
         */
        public void updateRinging() {
            isBeginRinging = true;
            mStatus.setText(R.string.voip_calling);
        }

        /**
         * Resolves what to show for the call. A saved contact for the SIP id is used first.
         * Otherwise, while a call is being received, the name and avatar come from ReceiveNewCall.
         * Failing that, the raw SIP id is shown and a remote contact lookup is fired. A non-blank
         * avatar image hides the avatar and wave and becomes the background.
         */
        public void updateUI() {
            Utils.logCall("VoipActivity updateUI");
            Contact contact;
            String contactTel = "";
            if (StringsKt.isBlank(callSipId)) {
                Utils.logCall("VoipActivity updateUI call sip id null");
                AppLog.tagApp().detailError("call sip id null");
            } else {
                contact = ContactProvider.getContactViaTel(getContext(), callSipId);
                if (contact != null) {
                    contactTel = contact.getTel();
                }
                if (contact == null) {
                    AppLog.tagApp().detailError("contact null");
                    Utils.logCall("VoipActivity updateUI  contact null");
                    contactTel = callSipId;

                    PreferenceProvider preference = PreferenceProvider.getInstance(getContext(), "sip_pref");
                    boolean isReceiveCalling = preference.getRKBoolean("RECEIVE_CALLING", false);

                    if (isReceiveCalling) {
                        ReceiveNewCall receiveNewCall = ((VoipActivity) getActivity()).getReceiveNewCall();
                        if (receiveNewCall != null) {
                            mDisplayName.setText(receiveNewCall.getCallerName());
                            if(receiveNewCall.getCallerAvatar() == null || receiveNewCall.getCallerAvatar().isEmpty()) {
                                // A caller name equal to the caller's tel means no real name is
                                // known. The avatar is then built from the number rather than from
                                // initials.
                                if (receiveNewCall.getCallerName().equals(receiveNewCall.getCallerTel())) {
                                    mAvatar.setImageDrawable(AvatarUtils.createSimpleAvatar(receiveNewCall.getCallerTel()));
                                } else {
                                    mAvatar.setImageDrawable(AvatarUtils.createInitialsAvatar(receiveNewCall.getCallerName()));
                                }
                            } else {
                                mAvatar.setVisibility(View.GONE);
                                mCallWave.setVisibility(View.GONE);
                                bg.setImageURI(receiveNewCall.getCallerAvatar());
                            }
                        }
                    } else {
                        mDisplayName.setText(callSipId);
                        mAvatar.setImageDrawable(AvatarUtils.createSimpleAvatar(callSipId));
                        new GetContactOperation(contactTel, "", GET_CONTACT_FIRE_CODE).fire();
                    }
                } else {
                    mDisplayName.setText(StringsKt.isBlank(contact.getName()) ? contact.getTel() : contact.getName());
                    if (StringsKt.isBlank(contact.getAvatar()))
                        mAvatar.setImageDrawable(StringsKt.isBlank(contact.getName()) ? AvatarUtils.createSimpleAvatar(contact.getTel()) : AvatarUtils.createInitialsAvatar(contact.getName() ));
                    else
                        {
                            mAvatar.setVisibility(View.GONE);
                            mCallWave.setVisibility(View.GONE);
                            bg.setImageURI(contact.getAvatar());
                        }
                }
            }

            if(callProgressType == CallProgressType.CALL_IN) {
                mStatus.setText(getString(R.string.voip_calling));
                mCallWave.stop();
                mCallWave.start();
                mCallFrame.setVisibility(View.VISIBLE);
                mActionFrame.setVisibility(View.GONE);
            } else if(callProgressType == CallProgressType.CALL_OUT) {
                // Masks indexes 3 through 7 of the number, stopping at its end. For example,
                // "0912345678" becomes "091xxxxx78", and a five-character "12345" becomes "123xx".
                StringBuilder callNumberSB = new StringBuilder(contactTel);
                // mask the middle digits of the number
                for (int i = 3; i <= 7 && i < callNumberSB.length(); i++) {
                    callNumberSB.setCharAt(i, 'x');
                }
                mStatus.setText((isBeginRinging ? "" : "") + getString( R.string.voip_calling_myvnpt ) + " " + callNumberSB);
                mCallWave.stop();
                mCallWave.start();
                mCallFrame.setVisibility(View.GONE);
                mActionFrame.setVisibility(View.VISIBLE);
            } else {
                return;
            }

            // Hold stays disabled until the call is answered or confirmed. answer, pjsipConfirmed
            // and pjsipResumeCurrent enable it.
            mHold.setEnabled(false);
        }

        /**
         * Applies hold, mute and speaker state pushed by the service. Only the fields and toggles
         * change, without calling back into the service, so the update does not echo back.
         */
        public void updateHoldMuteSpeakerUIFromSipService(boolean isHold, boolean isMute, boolean isSpeaker) {
            this.isHold = isHold;
            mHold.setPressedState(this.isHold);

            this.isMute = isMute;
            mMute.setPressedState(this.isMute, R.drawable.mute_true, R.drawable.mute_false);

            this.isSpeaker = isSpeaker;
            mSpeaker.setPressedState(this.isSpeaker, R.drawable.speaker_true, R.drawable.speaker_false);

        }

        public int getCallProgressType() {
            return callProgressType;
        }

        /**
         * [END] Update UI from function
         */

        /**
         * [START] Process frame things
         */


        public void enableProximityLock(boolean isEnable) {
            // Acquires or releases the proximity lock. Failures are logged, not thrown, because it
            // is called from onResume, onPause and the speaker toggle.
            try {
                if (isEnable) {
                    mProximityLock.acquire();
                } else {
                    mProximityLock.release();
                }
            } catch (Exception e) {
                AppLog.tagApp().detailError(e.getMessage());
            }
        }

        /**
         * True once the call is accepted, either from the ACCEPTED_CALL argument or the answer
         * button. RegisterSipSuccessEvent re-runs answer only while this is set.
         */
        public boolean isAcceptedCall = false;

        /**
         * Rejects with end code 3, the same code onDestroy uses for a received call. The id is
         * taken from the received call, then the make-call id, then the keep-alive id. With none
         * available nothing is sent, but the screen still finishes through finishWhenEndCall.
         */
        private void reject() {
            BaseItem2 receiveNewCall = ((VoipActivity) getActivity()).getReceiveNewCall();
            if(receiveNewCall != null) {

                new EndCallOperation(3, Base64Util.parseBase64(receiveNewCall.getId())).fire();

            } else {
                if(callIdFromMakeCall != null) {

                    new EndCallOperation(3, callIdFromMakeCall).fire();

                } else {
                    if(callIdFromKeepAliveCall == null) {
                        AppLog.tagApp().detailError("callIdFromMakeCall null ==> what?");
                    } else {
                        EndCallOperation endCallOperation  = new EndCallOperation(3, callIdFromKeepAliveCall);
                        endCallOperation.fire();
                    }
                }
            }
            Utils.logCall("VoipActivity finishWhenEndCall 1660");
            ((VoipActivity) getActivity()).finishWhenEndCall();
        }

        /**
         * Cancels an outgoing call with end code 2. The id comes from the make_call_reply JSON in
         * "sip_pref", then from the fallback ids. Unlike reject, it still fires an operation with
         * a null id when all are missing. It then clears the call provider and releases the
         * service, which finishes the screen.
         */
        private void cancelCall() {
            PreferenceProvider preference = PreferenceProvider.getInstance(getContext(), "sip_pref");
            String jsonMakeCallReply = preference.getRKString("make_call_reply", "");
            BaseItem2 makeCallReply = MakeCallReply.createFromJson(jsonMakeCallReply);
            if(makeCallReply != null) {
                AppLog.tagApp().detailInfo("end call");
                EndCallOperation endCallOperation = new EndCallOperation(2, Base64Util.parseBase64(makeCallReply.getId()));
                endCallOperation.fire();
            } else {
                if (callIdFromMakeCall != null) {
                    EndCallOperation endCallOperation = new EndCallOperation(2, callIdFromMakeCall);
                    endCallOperation.fire();
                } else {
                    if (callIdFromKeepAliveCall == null) {
                        AppLog.tagApp().detailError("all call id null ==> what?");
                        EndCallOperation endCallOperation = new EndCallOperation(2, null);
                        endCallOperation.fire();
                    } else {
                        EndCallOperation endCallOperation = new EndCallOperation(2, callIdFromKeepAliveCall);
                        endCallOperation.fire();
                    }
                }
            }
            CallManager.getInstance().clearProvider();
            Utils.logCall("VoipActivity release 1625");
            ((VoipActivity) getActivity()).release();
        }


        /**
         * Without RECORD_AUDIO the call is rejected 300 ms after the toast. Otherwise it asks the
         * activity to start SIP, and while the session is offline it also retries that once a
         * second on a Timer thread. The answer is sent straight away, and the UI switches to the
         * connecting controls.
         */
        private void answer() {
            Utils.logCall("VoipActivity answer()");

            if (!checkPermissionRecord()) {
                Utils.logCall("VoipActivity record permission is not granted");
                Toast.makeText(mContext, getString(R.string.voice_call_not_have_record_permission),
                        Toast.LENGTH_SHORT).show();

                VoipActivity voipCallActivity = (VoipActivity) getActivity();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reject();
                    }
                }, 300);
                return;
            }
            ((VoipActivity) getActivity()).checkStartSip();
            if(!SessionManager.getInstance().isStateOnline()) {
                timerStartSip = new Timer();
                TimerTask doAsynchronousTask = new TimerTask() {
                    @Override
                    public void run() {
                        ((VoipActivity) getActivity()).checkStartSip();
                    }
                };
                timerStartSip.schedule(doAsynchronousTask, 0, 1000); // retry every second
            }
            CallManager.getInstance().callAnswer(((VoipActivity) getActivity()).getReceiveNewCall(), ((VoipActivity) getActivity()).callSessionId);
            mCallFrame.setVisibility(View.GONE);
            mActionFrame.setVisibility(View.VISIBLE);
            mHold.setEnabled(true);
            mStatus.setText(R.string.voip_connecting);
        }

        /**
         * Ends the call with end code 0. An incoming call uses the received call's id, an outgoing
         * one the stored make-call reply id. Only that first choice also carries the service's
         * current duration; the fallback ids use the two-argument constructor. The provider is
         * then cleared and the service released.
         */
        private void endCall() {
            PreferenceProvider preference = PreferenceProvider.getInstance(getContext(), "sip_pref");
            String jsonMakeCallReply = null;
            BaseItem2 makeCallReply = null;
            String receiverCallId = null;
            ReceiveNewCall receiveNewCall = null;
            if(callProgressType == CallProgressType.CALL_IN) {
                receiveNewCall = ((VoipActivity) getActivity()).getReceiveNewCall();
                if(receiveNewCall == null) {
                    AppLog.tagApp().detailWarning("receiveNewCall null");
                } else {
                    receiverCallId = receiveNewCall.getId();
                }
            } else {
                jsonMakeCallReply = preference.getRKString("make_call_reply", "");
                makeCallReply = MakeCallReply.createFromJson(jsonMakeCallReply);
                if(makeCallReply == null) {
                    AppLog.tagApp().detailWarning("makeCallReply null");
                }
                else {
                    receiverCallId = makeCallReply.getId();
                }
            }

            long time = 0;
            try {
                if (((VoipActivity) getActivity()).mIRemoteService != null) {
                    time = ((VoipActivity) getActivity()).mIRemoteService.getCurrentDuration();
                }
            } catch (RemoteException ex) {
                AppLog.tagApp().detailError(ex.getMessage());
            }
            if(receiverCallId != null) {
                EndCallOperation endCallOperation  = new EndCallOperation(0, Base64Util.parseBase64(receiverCallId), time);
                endCallOperation.fire();
            } else {
               if(callIdFromMakeCall != null) {
                   EndCallOperation endCallOperation  = new EndCallOperation(0, callIdFromMakeCall);
                   endCallOperation.fire();
               } else {
                   if (callIdFromKeepAliveCall == null) {
                       AppLog.tagApp().detailError("all call id null ==> what???");
                   } else {
                       EndCallOperation endCallOperation = new EndCallOperation(0, callIdFromKeepAliveCall);
                       endCallOperation.fire();
                   }
               }
            }
            CallManager.getInstance().clearProvider();
            Utils.logCall("VoipActivity release 1671");
            ((VoipActivity) getActivity()).release();
        }

        /**
         * The status text is hidden only once runCountDownTimer starts. An outgoing call whose
         * status is still visible has not connected and is cancelled; every other case is ended
         * with endCall.
         */
        public void voipCallEndCall() {
            if(callProgressType == CallProgressType.CALL_OUT && mStatus.getVisibility() != View.GONE) {
                cancelCall();
            } else {
                endCall();
            }
        }

        /**
         * Only RECORD_AUDIO is checked. answer calls this before starting the call audio.
         */
        private boolean checkPermissionRecord() {
            int sdkVersion = Build.VERSION.SDK_INT;
            return ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        }

        /**
         * Dials through the service. Free calls pass only the number; paid calls also pass
         * tempPhone.
         */
        public void pjsipCallout() {
            if (isFree) {
                ((VoipActivity) getActivity()).makeFreeCall(callNumber);
            } else {
                ((VoipActivity) getActivity()).makeCallOut(callNumber, tempPhone);
            }
        }

        /**
         * The service reports the call connected. The duration restarts from zero and ticks every
         * second, the call controls are shown, and the activity's 45-second timeout is removed so
         * it cannot cancel a live call.
         */
        public void pjsipConfirmed() {
            Utils.logCall("VoipActivity pjsipConfirmed");
            try {
                AppLog.tagApp().detailWarning("confirm yes");
                mCallWave.stop();
                timeMilis = System.currentTimeMillis();
                showHideTime(0);
                mDuration.updateShow(0);
                mHandler.postDelayed(runCountDownTimer, 0);
                mCallFrame.setVisibility(View.GONE);
                mActionFrame.setVisibility(View.VISIBLE);
                mHold.setEnabled(true);

                ((VoipActivity) getActivity()).removeRunnableTimeOut();

                CallWakeUpState.setState(ContextService.getInstance().context, 3);
            } catch (Exception e) {
                AppLog.tagApp().detailError(e.toString());
            }
        }

        /**
         * Freezes the screen as the call ends. The wave and the timers stop, and the in-call
         * controls are disabled so no further service calls are made before the activity finishes.
         */
        public void pjsipEndCall() {
            try {
                mCallWave.stop();
                mHandler.removeCallbacks(runCountDownTimer);
                mHandler.removeCallbacks(dtmfRunable);
                mHold.setEnabled(false);
                mSpeaker.setEnabled(false);
                mMute.setEnabled(false);
                mEnd.setEnabled(false);
                mExpansionDialPad.setEnabled(false);
            } catch (Exception e) {
                AppLog.tagApp().detailError(e.getMessage());
            }
        }

        /**
         * Adopts a call the service already has when the activity binds. It releases instead when
         * the SIP id differs, when the free flag does not match, or when the service reports
         * incoming while this screen is outgoing. The isFree parameter carries the service's
         * isCallOut value: the check releases when the local flag equals it, and the else branch
         * stores its negation.
         */
        public void pjsipResumeCurrent(String callSipId, int callProgressType, long timeMilis, boolean isFree, boolean isHold, boolean isMute,
                                       boolean isSpeaker, String currentStringInExpansionDialPad, boolean isBeginRinging, boolean isAnswerPressed, String tempPhone) {
            NotificationUtils.getInstance().stopMedia();
            NotificationUtils.getInstance().stopAllRingTone();
            if (!this.callSipId.equalsIgnoreCase(callSipId)) {
                showSnackBar(R.string.warning_sip_multi_call);
                Utils.logCall("VoipActivity release 1476");
                ((VoipActivity) getActivity()).release();
            } else if (this.isFree ^ !isFree) {
                showSnackBar(R.string.warning_sip_switch_call_type);
                Utils.logCall("VoipActivity release 1481");
                ((VoipActivity) getActivity()).release();
            } else if (callProgressType == CallProgressType.CALL_IN && this.callProgressType == CallProgressType.CALL_OUT) {
                showSnackBar(R.string.warning_sip_conflict_in_out);
                Utils.logCall("VoipActivity release 1487");
                ((VoipActivity) getActivity()).release();
            } else {
                this.callNumber = callSipId;
                this.callSipId = callSipId;

                this.isSpeaker = isSpeaker;
                ((AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE)).setSpeakerphoneOn(isSpeaker);
                enableProximityLock(!isSpeaker);

                this.isHold = isHold;

                this.isMute = isMute;

                this.isFree = !isFree;

                this.currentStringInExpansionDialPad = currentStringInExpansionDialPad;

                // Turns the service's elapsed duration into a start time. For example, a duration
                // of 65,000 ms gives now minus 65,000, so the next tick shows 1:05.
                this.timeMilis = System.currentTimeMillis() - timeMilis;

                this.isBeginRinging = isBeginRinging;

                this.isAnswerPressed = isAnswerPressed;

                this.tempPhone = tempPhone;

                updateButton();

                // A zero duration means the call has not connected. Only an incoming call whose
                // answer was already pressed switches to the in-call controls; otherwise the
                // current layout stays.
                if (timeMilis == 0) {
                    try {
                        if (this.callProgressType == CallProgressType.CALL_IN && isAnswerPressed) {
                            mCallWave.stop();
                            mCallFrame.setVisibility(View.GONE);
                            mActionFrame.setVisibility(View.VISIBLE);
                            mHold.setEnabled(true);
                        }
                    } catch (Exception e) {
                        AppLog.tagApp().detailError(e.toString());
                    }
                } else {
                    try {
                        AppLog.tagApp().detailWarning("resume");
                        mCallWave.stop();
                        this.timeMilis = System.currentTimeMillis() - timeMilis;
                        showHideTime(this.timeMilis);
                        mDuration.updateShow(timeMilis);
                        mHandler.postDelayed(runCountDownTimer, 0);
                        mCallFrame.setVisibility(View.GONE);
                        mActionFrame.setVisibility(View.VISIBLE);
                        mHold.setEnabled(true);
                    } catch (Exception e) {
                        AppLog.tagApp().detailError(e.toString());
                    }
                }
            }
        }

        /**
         * [END] Process frame things
         */

        public final InfoSubscriber infoSubscriber = new InfoSubscriber() {
            // Handles the reply to the lookup fired by updateUI. A non-empty avatar replaces the
            // background image and hides the avatar and wave; an empty one produces an initials
            // avatar.
            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onEvent(GetContactEvent event) {
                AppLog.tagApp().e("VoipActivity" + " GetContactEvent fireCode = " + event.getFireCode() +"  "+ event.getContact().getName());
                if( event.getFireCode() != GET_CONTACT_FIRE_CODE)
                {
                    return;
                }

                mDisplayName.setText(event.getContact().getName());
                if (event.getContact().getAvatar().isEmpty())
                    mAvatar.setImageDrawable(AvatarUtils.createInitialsAvatar(event.getContact().getName()));
                else
                {
                    mAvatar.setVisibility(View.GONE);
                    mCallWave.setVisibility(View.GONE);
                    bg.setImageURI(event.getContact().getAvatar());
                }

            }
        };
        /**
         * Handles call events while the fragment is started. release asks the service to release
         * and then finishes, while finishWhenEndCall only unregisters SIP and ends the session
         * before finishing.
         */
        public final CallSubscriber callSubscriber = new CallSubscriber() {
            @Override
            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onCallerCanceled(CallerCanceledEvent event) {
                Utils.logCall("VoipActivity release 932");
                ((VoipActivity) getActivity()).release();
            }

            @Override
            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onOtherCalleeAccepted(OtherCalleeAcceptedEvent event) {
                ((VoipActivity) getActivity()).isOtherCalleeAccepted = true;
                Utils.logCall("VoipActivity release 953");
                ((VoipActivity) getActivity()).release();
            }

            @Override
            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onOtherCalleeRejected(OtherCalleeRejectedEvent event) {
                Utils.logCall("VoipActivity release 960");
                ((VoipActivity) getActivity()).release();
            }

            @Override
            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onCalleeRejected(CalleeRejectedEvent event) {
                Utils.logCall("VoipActivity finishWhenEndCall 916");
                ((VoipActivity) getActivity()).finishWhenEndCall();
            }

            @Override
            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onCalleeBusy(CalleeBusyEvent event) {
                Toast.makeText(getContext(), getString(R.string.str_callee_busy), Toast.LENGTH_SHORT).show();
                ((VoipActivity) getActivity()).finishWhenEndCall();
            }

            @Override
            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onAutoAnswer(AutoAnswerEvent event) {
                AppLog.tagApp().detailError();
                ((VoipActivity) getActivity()).autoAnswerActivity();
            }

            // Fired by RegSipReceiver and checkAnswer once SIP registration succeeds. An accepted
            // call is answered again, since an earlier answer may have run before the session was
            // online.
            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onEvent(RegisterSipSuccessEvent event) {
                AppLog.tagApp().e("VoipActivity" + " onEvent RegisterSipSuccessEvent isAcceptedCall = " + isAcceptedCall);
                Utils.logCall("VoipActivity" + " RegisterSipSuccessEvent isAcceptedCall = " + isAcceptedCall);
                if(isAcceptedCall) {
                    answer();
                }
            }

            /**
             * Call service ID
             *
             * @param event Call service event
             */
            @Override
            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onCallService(CallServiceEvent event) {
                // Stores the call service id in app preferences under call_process_id.
                AppPrefManager.getInstance().setInt("call_process_id", event.getId());
            }

            /**
             * MakeCall Error
             *
             * @param event MakeCallError Event
             */
            @Override
            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onMakeCallError(MakeCallErrorEvent event) {
                AppLog.tagApp().e("VoipActivity" + " MakeCall Error:  MakeCallErrorEvent: ");
                // Shows the popup only while SessionManager flags a make-call error. If the user
                // leaves it open, the service is released after 30 s.
                if (SessionManager.getInstance().isMakeCallError()) {
                    popupMakeCallError(getString(event.getErrorId()));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isClosePopup) {
                                Utils.logCall("VoipActivity release 1025");
                                VoipActivity activity = ((VoipActivity) getActivity());
                                if (activity != null) {
                                    activity.release();
                                }
                            }
                        }
                    }, 30 * 1000);
                }
            }

            /**
             * SIP registration error
             *
             * @param event Register SIP error event
             */
            @Override
            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onRegisterSipError(RegisterSipErrorEvent event) {
                AppLog.tagApp().e("VoipActivity" + " RegisterSipErrorEvent:  RegisterSipErrorEvent:  ");
                // The error popup appears only when CallWakeUpState reports no connection. After
                // 30 s without a user response the screen finishes.
                if (!CallWakeUpState.isConnected(getActivity())) {
                    popup(getString(R.string.void_call_sip_error_disconnect_system, 401));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isClosePopup) {
                                Utils.logCall("VoipActivity finishWhenEndCall 966");
                                VoipActivity activity = ((VoipActivity) getActivity());
                                if (activity != null) {
                                    activity.finishWhenEndCall();
                                }
                            }
                        }
                    }, 30 * 1000);
                }
            }

            /**
             * Callee Accepted
             *
             * @param event new event
             */
            @Override
            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onCalleeAccepted(CalleeAcceptedEvent event) {
                // The callee accepted, so waiting sounds stop and the activity timeout is removed.
                // inviteAndCallOut then dials through the service if this screen is outgoing.
                NotificationUtils.getInstance().stopMedia();
                NotificationUtils.getInstance().stopAllRingTone();
                ((VoipActivity) getActivity()).removeRunnableTimeOut();
                ((VoipActivity) getActivity()).inviteAndCallOut();
            }

            @Override
            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onCallOut(CallOutEvent event) {
                NotificationUtils.getInstance().stopMedia();
                NotificationUtils.getInstance().stopAllRingTone();
                // Switches to a paid call to the event's tel before dialing. pjsipCallout then
                // uses makeCallOut with tempPhone.
                isFree = false;
                callNumber = event.getTel();
                ((VoipActivity) getActivity()).removeRunnableTimeOut();
                ((VoipActivity) getActivity()).inviteAndCallOut();
            }

            @Override
            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onCallEnd(CallEndEvent event) {
                // Events carrying -7505 as their message id show nothing. Any other id shows a
                // dialog whose accept releases the call.
                if (event.getMessageId() != -7505) {

                    showNotificationDialog(getString(event.getMessageId()), new OnNotificationDialogAction() {

                        @Override
                        @SuppressLint("StringFormatInvalid")
                        public void onAccept() {
                            Utils.logCall("VoipActivity release 911");
                            ((VoipActivity) getActivity()).release();
                        }
                    });
                }
            }

            @Override
            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onKeepCallAlive(KeepCallAliveEvent event) {
                PreferenceProvider preference = PreferenceProvider.getInstance(getContext(), "sip_pref");
                // Records auto_answer in "sip_pref". The first call id seen is stored as base64
                // under call_id_from_make_call, which cancelCallTimeOut reads back. Each event
                // restarts the keep-alive timer with the event's id.
                preference.setRKBoolean("auto_answer", true);
                if(callIdFromMakeCall == null) {
                    callIdFromMakeCall = event.getCallId();
                    preference.setString("call_id_from_make_call", Base64Util.encodeBase64Object(callIdFromMakeCall));
                }
                ((VoipActivity) getActivity()).keepCallAlive(event.getCallId());
            }

            @Override
            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onKeepAliveCallReply(KeepAliveCallReplyEvent event) {
                PreferenceProvider preference = PreferenceProvider.getInstance(getContext(), "sip_pref");
                if(callIdFromKeepAliveCall == null) {
                    callIdFromKeepAliveCall = event.getCallId();
                    // Only the first keep-alive reply id is kept. It is also stored as base64 for
                    // cancelCallTimeOut, which cannot reach the fragment's fields.
                    preference.setString("call_id_from_keep_alive", Base64Util.encodeBase64Object(callIdFromKeepAliveCall));
                }
            }

            @Override
            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onCallTimeOut(CallTimeOutEvent event) {
                Utils.logCall("VoipActivity release 945");
                ((VoipActivity) getActivity()).release();
            }
        };
    }

    /**
     * [START] Inflate & init all things
     */

    public Handler handler = new Handler();

    public VoipActivity() {
    }

    /**
     * Leaving the app, for example with the home button, ends the call: it is cancelled if
     * outgoing and not yet connected, and ended otherwise.
     */
    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        AppLog.tagApp().e("VoipActivity"+" onUserLeaveHint");
        Utils.logCall("VoipActivity onUserLeaveHint");
        VoipFragment fragment = (VoipFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if(fragment != null) {
            fragment.voipCallEndCall();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so callType is set early. An incoming call that CallManager
        // already marks as ended finishes immediately; onCreate itself continues.
        checkEndCall();
        super.onCreate(savedInstanceState);
        Utils.logCall("VoipActivity onCreate");
        // Shows the call over the lock screen and turns the screen on. API 27 and later use the
        // Activity methods and ask the keyguard to dismiss; older versions set the equivalent
        // window flags.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setTurnScreenOn(true);
            setShowWhenLocked(true);

            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            keyguardManager.requestDismissKeyguard(this, null);


        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }

        registerRegSipReceiver();

        callSessionId = String.valueOf(Utils.getSystemId());

        PreferenceProvider preferenceProvider = PreferenceProvider.getInstance(this, "sip_pref");
        // IN_FULLSCREEN records that the call screen is up. Background state comes from
        // SessionManager, or from the CALL_IN_BACKGROUND preference when the session is
        // unavailable.
        preferenceProvider.setRKBoolean("IN_FULLSCREEN", true);
        isCallBackground = true;
        if (SessionManager.getInstance() != null) {
            isCallBackground = SessionManager.getInstance().appInBackground;
        } else {
            isCallBackground = preferenceProvider.getRKInt("CALL_IN_BACKGROUND") == 1;
        }

        Utils.logCall("VoipActivity" + " onCreate isCallBackground = " + isCallBackground);
        // With no extras and the app in the foreground there is no call to show, so the screen
        // finishes before the callback or fragment is created.
        if (getIntent().getExtras() == null && !isCallBackground) {
            Utils.logCall("VoipActivity finishWhenEndCall 295");
            finishWhenEndCall();
            return;
        }
        // Service-to-UI callback. Its methods route SIP errors, call states and hold, mute and
        // speaker updates into the fragment or the finish paths.
        mCallback = new ISipServiceCallback.Stub() {
            @Override
            public void notifyInternetConnectionLost() throws RemoteException {
                showErrorPopup(R.string.error_end_call_when_no_internet_connection);
            }


            // error is a SIP status code (401, 408, 500, 503, 504)
            @Override
            public void error(int currentCall, int error) throws RemoteException {
                // 401 is only logged. 408, 503 and 504 show the system disconnect message and 500
                // the network message, each after ending the session. Other codes show no popup.
                // The screen then finishes unless currentCall is 10.
                if (error == 401) {
                    AppLog.tagSip().detailError("[SIP] sip error " + " " + currentCall + "|" + error);
                } else {
                    if (error == 408) {
                        int stringID = R.string.void_call_error_disconnect_system;
                        endSessionCall();
                        showErrorPopup(stringID);
                    } else if (error == 500) {
                        endSessionCall();
                        showErrorPopup(R.string.void_call_error_network);
                    } else if (error == 503 || error == 504) {
                        int stringID = R.string.void_call_error_disconnect_system;
                        endSessionCall();
                        showErrorPopup(stringID);
                    }
                }
                if(currentCall != 10) {
                    Utils.logCall("VoipActivity finishWhenEndCall 384");
                    finishWhenEndCall();
                }
            }

            // Error popup whose accept finishes the screen. It is shown through the activity's
            // fragment manager.
            public final void showErrorPopup(int messageId) {
                VoiceErrorPopup popup = VoiceErrorPopup.init(getString(messageId), 0,
                        new OnConfirmDialogAction() {
                            @Override
                            public void onAccept() {
                                Utils.logCall("VoipActivity finishWhenEndCall 398");
                                finishWhenEndCall();
                            }

                            @Override
                            public void onCancel() {

                            }
                        }
                );
                popup.show(getSupportFragmentManager(), "popup-call");
            }

            // The service reports the call ended, so the screen finishes through the usual
            // cleanup.
            @Override
            public void notifyEndCall() throws RemoteException {
                Utils.logCall("VoipActivity finishWhenEndCall 406");
                finishWhenEndCall();
            }

            @Override
            public void autoAnswer() throws RemoteException {
                autoAnswerActivity();
            }

            @Override
            public void notifyCallState(int state, int lastStatusCode) throws RemoteException {
                AppLog.tagSip().detailWarning("[SIP] update call state to UI " + state);
                // State 6 finishes the screen. State 5, logged as confirmed, starts the duration
                // through pjsipConfirmed. State 3 with status code 0 shows the ringing label.
                // Other states are ignored.
                if (state == 6) {
                    try {
                        Utils.logCall("VoipActivity finishWhenEndCall 306");
                        finishWhenEndCall();
                    } catch (Exception e) {
                        AppLog.tagApp().detailError(e.toString());
                    }
                } else if (state == 5) {
                    Utils.logCall("VoipActivity notifyCallState" + " SMT_INV_STATE_CONFIRMED");
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                VoipFragment fragment = (VoipFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
                                if (fragment != null) {
                                    fragment.pjsipConfirmed();
                                } else {
                                    Utils.logCall("VoipActivity notifyCallState SMT_INV_STATE_CONFIRMED VoipFragment NULL");
                                }
                            }
                        });
                    } catch (Exception e) {
                        AppLog.tagApp().detailError(e.toString());
                    }
                } else if (state == 3 && lastStatusCode == 0) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                VoipFragment fragment = (VoipFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
                                if (fragment != null) {
                                    fragment.updateRinging();
                                }
                            }
                        });
                    } catch (Exception e) {
                        AppLog.tagApp().detailError(e.toString());
                    }
                }
            }

            // Pushes the service's hold, mute and speaker flags to the fragment on the UI thread,
            // skipping them when the content fragment is not a VoipFragment.
            @Override
            public void notifyHoldMuteSpeakerState(final boolean isHold, final boolean isMute, final boolean isSpeaker) throws RemoteException {
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
                            if (fragment instanceof VoipFragment) {
                                ((VoipFragment) fragment).updateHoldMuteSpeakerUIFromSipService(isHold, isMute, isSpeaker);
                            }
                        }
                    });
                } catch (Exception e) {
                    AppLog.tagApp().detailError(e.toString());
                }
            }

            // Reads the pending make_call JSON and clears the four call keys in "sip_pref". It
            // fires a new MakeCallOperation only if more than 45 s have passed since the last one.
            // For example, a previous call 30 s ago is skipped, while one 50 s ago fires and
            // stamps the new time.
            @Override
            public void onRegisterSipSuccessAndMakeCallOperation() throws RemoteException {
                AppLog.tagApp().detailError("onRegisterSipSuccess");
                Utils.logCall("VoipActivity" + " onRegisterSipSuccessAndMakeCallOperation onRegisterSipSuccess ");
                PreferenceProvider preference = PreferenceProvider.getInstance(getBaseContext(), "sip_pref");
                MakeCall makeCall = MakeCall.createFromJson(preference.getRKString("make_call"));
                preference.setRKString("make_call", "");
                preference.setRKString("make_call_reply", "");
                preference.setRKString("receive_new_call", "");
                preference.setRKBoolean("calling", false);
                if (makeCall == null) {
                    AppLog.tagApp().detailError("make call null");
                    Utils.logCall("VoipActivity onRegisterSipSuccessAndMakeCallOperation make call null ");
                } else {
                    long timeBetween2MakeCall = System.currentTimeMillis() - CallManager.getInstance().timeMakeCall;
                    Utils.logCall("VoipActivity onRegisterSipSuccessAndMakeCallOperation time between 2 make call = " + timeBetween2MakeCall);
                    if (timeBetween2MakeCall > TIME_OUT) {
                        CallManager.getInstance().timeMakeCall = System.currentTimeMillis();
                        MakeCallOperation makeCallOperation = new MakeCallOperation(makeCall.getType(), makeCall.getTel(), makeCall.getWorkspaceCode());
                        makeCallOperation.fire();
                    }
                }
            }
        };
        // The intent extras become the fragment's arguments. The 45-second timeout is armed as
        // soon as the fragment is added.
        Fragment fragment = new VoipFragment();
        fragment.setArguments(getIntent().getExtras());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(android.R.id.content, fragment, null);
        transaction.commit();
        handler.postDelayed(RUNNABLE_TIME_OUT, TIME_OUT);
    }

    public static final String TAG = "VoipActivity";
    public boolean isCallBackground = false;
    /**
     * 45,000 ms. It is the unanswered-call timeout, the base for the remaining delay computed for
     * incoming calls, and the minimum gap between two MakeCallOperations.
     */
    public static final long TIME_OUT = 45 * 1000;
    /**
     * When callType is 1, the value of CallProgressType.CALL_OUT, a timeout popup is shown and the
     * call is cancelled 1,500 ms later whether or not the user taps it. Any other type is
     * cancelled at once.
     */
    public final Runnable RUNNABLE_TIME_OUT = new Runnable() {
        @Override
        public void run() {
            if(callType == 1) {
                popupTimeOut(R.string.call_time_out);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cancelCallTimeOut();
                    }
                }, 1500);
            } else {
                cancelCallTimeOut();
            }
        }
    };
    /**
     * Timeout popup whose accept cancels the call immediately, without waiting for the delayed
     * cancel.
     */
    private void popupTimeOut(int messageId) {
        VoiceErrorPopup popup = VoiceErrorPopup.init(getString(messageId), 0,
                new OnConfirmDialogAction() {
                    @Override
                    public void onAccept() {
                        cancelCallTimeOut();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
        popup.show(getSupportFragmentManager(), "popup-call");
    }

    /**
     * Activity-level cancel that reads the ids from "sip_pref", because it cannot reach the
     * fragment's fields. It prefers the make-call reply id, then the stored make-call id, and uses
     * the keep-alive id when the make-call id is empty. It sends end code 2, then clears the
     * provider and releases the service.
     */
    private void cancelCallTimeOut() {
        PreferenceProvider preference = PreferenceProvider.getInstance(getBaseContext(), "sip_pref");
        BaseItem2 makeCallReply = MakeCallReply.createFromJson(preference.getRKString("make_call_reply", ""));
        String callIdFromMakeCall = preference.getString("call_id_from_make_call");
        if(makeCallReply != null) {
            AppLog.tagApp().detailInfo("end call");
            EndCallOperation endCallOperation = new EndCallOperation(2, Base64Util.parseBase64(makeCallReply.getId()));
            endCallOperation.fire();
        } else {
            if (callIdFromMakeCall.isEmpty()) {
                String callIdFromKeepAlive = preference.getString("call_id_from_keep_alive");
                EndCallOperation endCallOperation = new EndCallOperation(2, Base64Util.parseBase64(callIdFromKeepAlive));
                endCallOperation.fire();
            } else {
                EndCallOperation endCallOperation = new EndCallOperation(2, Base64Util.parseBase64(callIdFromMakeCall));
                endCallOperation.fire();
            }
        }
        CallManager.getInstance().clearProvider();
        Utils.logCall("VoipActivity release 204");
        release();

    }

    /**
     * Any exception, such as no received call being available, is printed and ignored, so onCreate
     * continues.
     */
    private void checkEndCall() {
        try {
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                callType = bundle.getInt(CALL_TYPE, 0);
                if (callType == CallProgressType.CALL_IN) {
                    ReceiveNewCall getReceiveNewCall = getReceiveNewCall();
                    if (CallManager.getInstance().isEndCall(getReceiveNewCall.getId())) {
                        Utils.logCall("VoipActivity finishWhenEndCall 458");
                        finishWhenEndCall();
                    }
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-arms the timeout with a new delay. It does nothing once removeRunnableTimeOut has set the
     * handler to null.
     */
    private void resetRunnableTimeOut(long delayTime) {
        if (handler != null) {
            handler.removeCallbacks(RUNNABLE_TIME_OUT);
            handler.postDelayed(RUNNABLE_TIME_OUT, delayTime);
        }
    }

    /**
     * Removing the timeout also sets the handler to null. After that the timeout cannot be
     * re-armed, and later calls here do nothing.
     */
    private void removeRunnableTimeOut() {
        if (handler != null) {
            handler.removeCallbacks(RUNNABLE_TIME_OUT);
            handler = null;
        }
    }


    /**
     * Call directions stored in callProgressType and callType.
     */
    public static final class CallProgressType {
        public static final int CALL_NONE = 0;
        public static final int CALL_OUT = 1;
        public static final int CALL_IN = 2;
        public static final int CALL_OUT_PAID = 3;
    }

    /**
     * [END] Inflate & init all things
     */

    /**
     * [START] Sip Service
     */
    public void makeFreeCall(String callNumber) {
        // Service wrapper. Any failure, including an unbound service, ends the screen.
        // makeCallOut, playDigits, holdUnHold and mute follow the same rule.
        try {
            mIRemoteService.callFree(callNumber);
        } catch (Exception e) {
            Utils.logCall("VoipActivity finishWhenEndCall 628");
            finishWhenEndCall();
        }
    }

    public void makeCallOut(String callNumber, String tempPhone) {
        try {
            mIRemoteService.callOut(callNumber, tempPhone);
        } catch (Exception e) {
            Utils.logCall("VoipActivity finishWhenEndCall 637");
            finishWhenEndCall();
        }
    }


    /**
     * The finally block finishes the screen even when the service is unbound or the release call
     * throws.
     */
    public void release() {
        try {
            mIRemoteService.release();
        } catch (Exception e) {
            AppLog.tagApp().detailError(e.getMessage());
            Utils.logCall("VoipActivity finishWhenEndCall 647");
        } finally {
            Utils.logCall("VoipActivity finishWhenEndCall 650");
            finishWhenEndCall();
        }
    }

    public void playDigits(String numbers) {
        try {
            mIRemoteService.sipCallPlayDigits(numbers);
        } catch (Exception e) {
            Utils.logCall("VoipActivity finishWhenEndCall 619");
            finishWhenEndCall();
        }
    }

    public void holdUnHold(boolean state) {
        try {
            mIRemoteService.hold(state);
        } catch (Exception e) {
            Utils.logCall("VoipActivity finishWhenEndCall 659");
            finishWhenEndCall();
        }
    }

    public void mute(boolean state) {
        try {
            mIRemoteService.mute(state);
        } catch (Exception e) {
            Utils.logCall("VoipActivity finishWhenEndCall 668");
            finishWhenEndCall();
        }
    }

    /**
     * The one wrapper that only logs a failure, so a failed speaker switch does not end the call.
     */
    public void setSpeaker(boolean state) {
        try {
             mIRemoteService.setSpeaker(state);
        } catch (Exception e) {
            AppLog.tagApp().detailError(e.getMessage());
        }
    }

    /**
     * Caches the first non-null ReceiveNewCall from CallManager. Once cached, later changes in
     * CallManager are not seen.
     */
    public ReceiveNewCall getReceiveNewCall() {
        if(receiveNewCall == null) {
            receiveNewCall = CallManager.getInstance().getReceiveNewCall();
        }
        return receiveNewCall;
    }

    /**
     * [END] Sip Service
     */

    @Override
    public void onDestroy() {
        // Unregisters the receiver and unbinds, then fires end code 3 for a received call unless
        // another callee accepted it. Without a received call it fires end code 2 for the stored
        // make-call reply. It stops the sounds, the timeout and the keep-alive timer. When the app
        // is in the background, it also releases the service.
        Utils.logCall("VoipActivity onDestroy");
        try {
            unregisterReceiver(regSipReceiver);
        } catch (Exception e) {
        }
        try {
            unbindService(serviceConnection);
        } catch (Exception e) {
            AppLog.tagApp().detailError(e.toString());
        }

        AppLog.tagApp().e("VoipActivity onDestroy"+" isOtherCalleeAccepted = " + isOtherCalleeAccepted);
        PreferenceProvider preference = PreferenceProvider.getInstance(getBaseContext(), "sip_pref");
        ReceiveNewCall getReceiveNewCall = getReceiveNewCall();
        if(getReceiveNewCall != null && getReceiveNewCall.getId() != null){
            if(!isOtherCalleeAccepted) {
                EndCallOperation endCallOperation = new EndCallOperation(3, Base64Util.parseBase64(getReceiveNewCall.getId()));
                endCallOperation.fire();
            }
        } else {
            BaseItem2 makeCallReply = MakeCallReply.createFromJson(preference.getRKString("make_call_reply", ""));
            if(makeCallReply != null && makeCallReply.getId() != null){
                EndCallOperation endCallOperation = new EndCallOperation(2, Base64Util.parseBase64(makeCallReply.getId()));
                endCallOperation.fire();
            }
        }
        NotificationUtils.getInstance().stopAllRingTone();
        NotificationUtils.getInstance().stopMedia();

        removeRunnableTimeOut();

        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (SessionManager.getInstance().isAppInBackground()) {
            try {
                NotificationUtils.getInstance().cancelCallNotification(true);
                Utils.logCall("VoipActivity release 594");
                release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    /**
     * The back key is consumed so the call screen cannot be left with it. The back icon and the
     * end button remain the ways out.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Connection to the SIP service. Once connected it waits for SIP to be ready, finishes if the
     * service reports the call ended, registers the callback, and resumes an active call in the
     * fragment.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            Utils.logCall("VoipActivity serviceConnection onServiceConnected");
            try {
                AppLog.tagApp().e("VoipActivity ServiceConnection onServiceConnected");
                mIRemoteService = ISipService.Stub.asInterface(service);
                if (mIRemoteService != null) {
                    // wait until SIP is initialised and the account is registered, at most about 2.5 seconds
                    long maxCheckTime = 2500;
                    // The counter is checked before each 75 ms sleep and the wait stops once it
                    // exceeds 2,500. That allows at most 34 sleeps, because 34 × 75 = 2,550.
                    long currentTimeCheck = 0;
                    while (!mIRemoteService.isSipInit() || !mIRemoteService.isRegAccConfigSuccess()) {
                        if (currentTimeCheck > maxCheckTime) {
                            break;
                        }
                        try {
                            Thread.sleep(75);
                        } catch (Exception e) {
                            AppLog.tagApp().detailError(e.toString());
                        }
                        currentTimeCheck += 75;
                    }

                    if (mIRemoteService.isEndCall()) {
                        AppLog.tagSip().detailWarning("[SIP] end call");
                        Utils.logCall("VoipActivity finishWhenEndCall 230");
                        finishWhenEndCall();
                        return;
                    }

                    mIRemoteService.registerCallback(mCallback);

                    // The service state is read here and handed to the UI thread as final copies.
                    // If the fragment is missing, the screen finishes.
                    if (mIRemoteService.getNumberActiveCall() > 0) {
                        final String sipId = mIRemoteService.getSipId();
                        final int sipState = mIRemoteService.getSipState();
                        final long currentDuration = mIRemoteService.getCurrentDuration();
                        final boolean isCallOut = mIRemoteService.isCallOut();
                        final boolean isHold = mIRemoteService.isHold();
                        final boolean isMute = mIRemoteService.isMute();
                        final boolean isSpeaker = mIRemoteService.isSpeaker();
                        final String currentDialPadString = mIRemoteService.getCurrentDialPadString();
                        final boolean isBeginRinging = mIRemoteService.isBeginRinging();
                        final boolean isAnswerPressed = mIRemoteService.isAnswerPressed();
                        final String tempPhone = mIRemoteService.getTempPhone();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                VoipFragment fragment = (VoipFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
                                if (fragment != null) {
                                    AppLog.tagSip().detailWarning();
                                    fragment.pjsipResumeCurrent(sipId, sipState, currentDuration, isCallOut, isHold, isMute, isSpeaker, currentDialPadString, isBeginRinging, isAnswerPressed, tempPhone);
                                } else {
                                    AppLog.tagSip().detailWarning("[SIP] VoipActivity call in fail");
                                    Utils.logCall("VoipActivity finishWhenEndCall 258");
                                    finishWhenEndCall();
                                }
                            }
                        });

                    }
                } else {
                    Utils.logCall("VoipActivity finishWhenEndCall 214");
                }
                AppLog.tagApp().e("VoipActivity ServiceConnection onServiceConnected End");
            } catch (Exception e) {
                AppLog.tagSip().detailError("[SIP] bind connected " + e.getMessage());
                Utils.logCall("VoipActivity finishWhenEndCall 267");
                Utils.logCall("VoipActivity finishWhenEndCall Exception: " + e.getMessage());
            }
        }

        // Clears the proxy, so later wrapper calls fail and end the screen.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Utils.logCall("VoipActivity serviceConnection onServiceDisconnected");

            mIRemoteService = null;
        }
    };

    /**
     * Binds straight away in the foreground. In the background it binds and starts SIP only if
     * INIT_SIP_STACK_SUCCESS is set; otherwise it waits for the SIP_STACK_SUCCESS broadcast.
     */
    @Override
    public void onStart() {
        super.onStart();

        if(Utils.hasLollipop()) {
            Intent intent = new Intent(ISipService.class.getName());
            intent.setPackage(getPackageName());
        } else {
            Intent intent = new Intent(ISipService.class.getName());
        }

        String log = "VoipActivity";
        String logText;
        if(mCallback != null) {
            AppLog.tagApp().e(log + " mCallback onStart " + mCallback.toString());
            logText = "mCallback: onStart " + mCallback.toString();
        } else {
            AppLog.tagApp().e(log + " mCallback: onStart null ");
            logText = "mCallback: onStart null  ";
        }
        Utils.logCall(logText);
        PreferenceProvider preference = PreferenceProvider.getInstance(getBaseContext(), "sip_pref");
        if(!isCallBackground) {
            bindServiceConnection();
        } else {
            if (preference.getRKBoolean("INIT_SIP_STACK_SUCCESS", false)) {
                bindServiceConnection();
                checkStartSip();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        Utils.logCall("VoipActivity onStop");
        AppLog.tagApp().e("VoipActivity onStop");
    }

    /**
     * [START] Register receiver & bind service
     */

    public class RegSipReceiver extends BroadcastReceiver {
        /**
         * Handles the five actions registered in registerRegSipReceiver. Several of them
         * re-register the callback first, so the service holds it before the follow-up step runs.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Utils.logCall("VoipActivity RegSipReceiver onReceive");

            AppLog.tagApp().e("VoipActivity RegSipReceiver");

            // After registration an outgoing screen places the pending make call. Otherwise
            // REG_SIP_SUCCESS is stored and a RegisterSipSuccessEvent posted, which answers an
            // accepted call. With no fragment, RECEIVE_CALLING chooses between the two paths.
            if (intent.getAction().equalsIgnoreCase("vn.briveren.ott.sip.REG_SIP_SUCCESS")) {
                AppLog.tagApp().e("VoipActivity RegSipReceiver REG_SIP_SUCCESS");
                Utils.logCall("VoipActivity RegSipReceiver onReceive REG_SIP_SUCCESS");
                try {
                    if(mIRemoteService != null && mCallback != null) {
                        Utils.logCall("VoipActivity RegSipReceiver onReceive REG_SIP_SUCCESS mIRemoteService.registerCallback(mCallback)");
                        mIRemoteService.registerCallback(mCallback);
                    }
                } catch( Exception e) {
                    AppLog.tagApp().e("VoipActivity" + " RegSipReceiver RemoteException: " +e.getMessage());
                    e.printStackTrace();
                }

                try {
                    PreferenceProvider preference = PreferenceProvider.getInstance(context, "sip_pref");
                    VoipFragment fragment = (VoipFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
                    if (fragment != null) {
                        if (fragment.getCallProgressType() == CallProgressType.CALL_OUT) {
                            mCallback.onRegisterSipSuccessAndMakeCallOperation();
                        } else {
                            preference.setRKBoolean("REG_SIP_SUCCESS", true);
                            EventBus sharedBus = EventService.getInstance().sharedBus;
                            if (sharedBus != null) {
                                sharedBus.post(new RegisterSipSuccessEvent());
                            }
                        }
                    } else {
                        if (preference.getRKBoolean("RECEIVE_CALLING", false)) {
                            preference.setRKBoolean("REG_SIP_SUCCESS", true);
                            EventBus sharedBus = EventService.getInstance().sharedBus;
                            if (sharedBus != null) {
                                sharedBus.post(new RegisterSipSuccessEvent());
                            }
                        } else {
                            mCallback.onRegisterSipSuccessAndMakeCallOperation();
                        }
                    }
                } catch (Exception e) {
                    AppLog.tagApp().e("VoipActivity" + " RegSipReceiver RemoteException: " + e.getMessage());
                    e.printStackTrace();
                }
            } else if (intent.getAction().equalsIgnoreCase("vn.briveren.ott.sip.SIP_STACK_SUCCESS")) {
                AppLog.tagApp().e("VoipActivity RegSipReceiver SIP_STACK_SUCCESS");
                Utils.logCall("VoipActivity RegSipReceiver onReceive SIP_STACK_SUCCESS");
                bindServiceConnection();
                checkAnswer();
                checkStartSip();
            } else if (intent.getAction().equalsIgnoreCase("vn.briveren.ott.sip.AUTO_ANSWER")) {
                AppLog.tagApp().e("VoipActivity RegSipReceiver AUTO_ANSWER");
                Utils.logCall("VoipActivity RegSipReceiver onReceive AUTO_ANSWER");
                try {
                    if(mIRemoteService != null && mCallback != null) {
                        Utils.logCall("VoipActivity RegSipReceiver onReceive AUTO_ANSWER mIRemoteService.registerCallback(mCallback)");
                        mIRemoteService.registerCallback(mCallback);
                    }
                } catch( Exception e) {
                    AppLog.tagApp().e("VoipActivity" + " RegSipReceiver RemoteException: " +e.getMessage());
                    e.printStackTrace();
                }
                autoAnswerActivity();
            } else if (intent.getAction().equalsIgnoreCase("vn.briveren.ott.sip.START_SIP")) {
                AppLog.tagApp().e("VoipActivity" + " RegSipReceiver START_SIP");
                Utils.logCall("VoipActivity RegSipReceiver onReceive START_SIP");
                setCallInfo();
            }
            else if (intent.getAction().equalsIgnoreCase("vn.briveren.ott.sip.SIP_CONFIRMED")) {
                AppLog.tagApp().e("VoipActivity" + " RegSipReceiver SIP_CONFIRMED");
                Utils.logCall("VoipActivity RegSipReceiver onReceive SIP_CONFIRMED");
                try {
                    if (mIRemoteService != null && mCallback != null) {
                        Utils.logCall("VoipActivity RegSipReceiver onReceive SIP_CONFIRMED mIRemoteService.registerCallback(mCallback)");
                        mIRemoteService.registerCallback(mCallback);
                    }
                } catch (Exception e) {
                    AppLog.tagApp().e("VoipActivity" + " RegSipReceiver RemoteException: " + e.getMessage());
                    e.printStackTrace();
                }
                VoipFragment fragment = (VoipFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
                if(fragment != null){
                    fragment.pjsipConfirmed();
                }
            }
        }
    }

    /**
     * Posts a RegisterSipSuccessEvent when SIP is already started. An accepted call is then
     * answered without waiting for a new registration broadcast.
     */
    private void checkAnswer() {
        Utils.logCall("VoipActivity" + " checkAnswer");
        if (SipService.isStartSip(this)) {
            EventService eventService = EventService.getInstance();
            RegisterSipSuccessEvent event = new RegisterSipSuccessEvent();
            EventBus sharedBus = eventService.sharedBus;
            if (sharedBus != null) {
                sharedBus.post(event);
            }
        }
    }

    /**
     * RECEIVER_NOT_EXPORTED keeps other apps' broadcasts from reaching this receiver. Registration
     * failures are swallowed.
     */
    public void registerRegSipReceiver() {
        Utils.logCall("VoipActivity registerRegSipReceiver");
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("vn.briveren.ott.sip.REG_SIP_SUCCESS");
            intentFilter.addAction("vn.briveren.ott.sip.SIP_STACK_SUCCESS");
            intentFilter.addAction("vn.briveren.ott.sip.AUTO_ANSWER");
            intentFilter.addAction("vn.briveren.ott.sip.START_SIP");
            intentFilter.addAction("vn.briveren.ott.sip.SIP_CONFIRMED");
            regSipReceiver = new RegSipReceiver();
            registerReceiver(regSipReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {
        }
    }

    /**
     * Sends the session id, received call, push flag and background flag to the SIP service.
     */
    private void setCallInfo() {
        SipService.setCallInfo(this, callSessionId, getReceiveNewCall(),
                CallManager.getInstance().isPushCall(), SessionManager.getInstance().isAppInBackground());
    }

    /**
     * Marks calling in "sip_pref" and answers through the service when bound. A failure ends the
     * screen.
     */
    private void autoAnswerActivity() {
        try {
            PreferenceProvider preference = PreferenceProvider.getInstance(getBaseContext(), "sip_pref");
            preference.setRKBoolean("calling", true);
            if (mIRemoteService != null) {
                mIRemoteService.answerCall();
            }
        } catch (Exception e) {
            AppLog.tagApp().detailError(e.toString());
            Utils.logCall("VoipActivity finishWhenEndCall 771");
            finishWhenEndCall();
        }
    }

    /**
     * Lollipop and later need an explicit package on a service intent, so the package is set. The
     * extra marks the bind as coming from this connection.
     */
    public void bindServiceConnection() {
        Utils.logCall("VoipActivity bindServiceConnection");
        AppLog.tagApp().e("VoipActivity bindServiceConnection");
        if (!isBindServiceConnection) {
            isBindServiceConnection = true;
            Intent intent ;
            if (Utils.hasLollipop()) {
                intent = new Intent("vn.briveren.ott.sip.service.ISipService");
                intent.putExtra("serviceConnection", true);
                intent.setPackage(getPackageName());
            } else {
                intent = new Intent(ISipService.class.getName());
            }
            bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        }
    }

    /**
     * [END] Register receiver & bind service
     */

    private void checkStartSip() {
        // Starts the SIP service and sends the call info only when online and not yet started. The
        // else branch covers both already started and offline, so either one cancels the
        // fragment's retry timer.
        Utils.logCall("VoipActivity" + " checkStartSip isStateOnline = " + SessionManager.getInstance().isStateOnline()+", isStartSip = "+ SipService.isStartSip(this));
        if(SessionManager.getInstance().isStateOnline() && !SipService.isStartSip(this)) {
            SipService.startSipService(this);
            setCallInfo();
        } else {
            try {
                Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
                if(fragment != null && fragment instanceof VoipFragment) {
                    ((VoipFragment) fragment).cancelTimerStartSip();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void checkStopSip() {
        if (SipService.isStopSip(this)) {
            SipService.initSipService(this);
        }
    }

    /**
     * Synchronized because it is reached from binder, timer and main threads. It cancels
     * notifications, unregisters SIP, clears the provider and runs the standby check. The UI part
     * then freezes the fragment, ends the service session, and finishes 250 ms later.
     */
    private synchronized void finishWhenEndCall() {
        Utils.logCall("VoipActivity" + " finishWhenEndCalllllllll");
        NotificationUtils.getInstance().cancelCallNotification(true);
        NotificationUtils.getInstance().cleanAllNotificaton(this);

        SipService.unregSipService(getBaseContext());

        CallManager.getInstance().clearProvider();

        OttCore.getInstance().checkStandby();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
                if (fragment != null && fragment instanceof VoipFragment) {
                    ((VoipFragment) fragment).pjsipEndCall();
                }
                if (mIRemoteService != null) {
                    try {
                        mIRemoteService.endSessionCall();
                    } catch (Exception e) {
                        AppLog.tagApp().detailError(e.getMessage());

                    }
                }

                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> {
                    finish();
                }, 250);
            }
        });
    }

    /**
     * Ends the service session and freezes the controls without finishing. The error callback uses
     * it so its popup can stay up until the user accepts.
     */
    private synchronized void endSessionCall() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
                if(fragment != null && fragment instanceof VoipFragment) {
                    ((VoipFragment) fragment).pjsipEndCall();
                }
                if(mIRemoteService != null) {
                    try {
                        mIRemoteService.endSessionCall();
                    } catch (Exception e) {
                        AppLog.tagApp().detailError(e.getMessage());

                    }
                }
            }
        });
    }

    /**
     * Dials only when the fragment is outgoing. A fragment in any other state except incoming
     * finishes the screen, while a missing fragment is only logged.
     */
    private void inviteAndCallOut() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VoipFragment fragment = (VoipFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
                if(fragment != null && fragment.getCallProgressType()==CallProgressType.CALL_OUT) {
                    AppLog.tagSip().detailWarning();
                    fragment.pjsipCallout();
                } else {
                    AppLog.tagSip().detailError( "[SIP] VoipActivity call out fail");
                    if (fragment != null && fragment.getCallProgressType() != CallProgressType.CALL_IN) {
                        Utils.logCall("VoipActivity finishWhenEndCall 754");
                        finishWhenEndCall();
                    }
                }
            }
        });
    }

    /**
     * Replaces any running keep-alive timer. It fires KeepAliveCallOperation at once and then
     * every 2,000 ms on the timer thread, until the next call here or onDestroy cancels it.
     */
    private void keepCallAlive(ByteString callId) {
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                KeepAliveCallOperation keepAliveOperation = new KeepAliveCallOperation(callId);
                keepAliveOperation.fire();
            }
        };

        timer.schedule(timerTask, 0, 2000);

    }

    /**
     * [START] Support method
     */

    private void startPushCall() {

    }

    /**
     * [END] Support method
     */

    public ReceiveNewCall receiveNewCall = null;
}

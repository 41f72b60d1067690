/*
 * Runs the OTT session lifecycle on a shared singleton. Three start paths log in through
 * LoginManager with a phone number and token: one passed in by the caller, and two read from saved
 * preferences after a push. stop and logout tear the session down. Doze and screen broadcasts, and
 * foreground/background changes from the host activity, set flags such as isDoze and
 * isAppStopping. Those flags decide whether SessionManager moves to Standby, Connecting or
 * Offline. start registers the receivers before login begins, and stop unregisters them before
 * OttApi is unregistered.
 */
package vn.briveren.ott;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.component.CallManager;
import vn.briveren.ott.component.ContactManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.model.Response;
import vn.briveren.ott.model.call.ReceiveNewCall;
import vn.briveren.ott.provider.PreferenceProvider;
import vn.briveren.ott.service.ScreenReceiver;
import vn.briveren.ott.utils.Callback;
import vn.briveren.ott.utils.LoginManager;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.notification.NotificationUtils;

public class OttCore {

    public static final int WAKE_UP_TYPE = 1;
    public static final String TAG = "OttCore";
    /**
     * Created lazily by getInstance, but the constructor is public too. start and stop register
     * and unregister receivers through getInstance rather than this, so the receivers belong to
     * the singleton even when another instance is used.
     */
    public static OttCore ottCore;

    public static final String OTT_VER = "1.2.0";
    public static final String API_VERSION = "AND.1.0.3";
    public static final String VERSION = "";

    public static final boolean LOG_CALL = false;
    public static final boolean LOG_CHAT = false;
    public static final boolean LOG_CONTACT = false;
    public static final int LOG_CAT_LEVEL = 8;

    public static final int SERVER_MODE = 3;

    /**
     * Written only by the doze receiver. While true, checkStandby enters standby even if the app
     * is in the foreground.
     */
    public boolean isDoze = false;
    /**
     * Within this class it appears only in checkStandby's log lines.
     */
    public boolean isScreenOff = false;
    public BroadcastReceiver receiverDozeMode;
    public ScreenReceiver screenReceiver;
    /**
     * Set by logout and cleared by each start path. While true, checkStandby goes straight to
     * Offline and stop leaves the session state alone.
     */
    public boolean isLogout = false;

    /**
     * Set to true by logout, stop and the offline branch of checkStandby. Nothing in this class
     * sets it back to false.
     */
    public boolean isAppStopping = false;

    public OttCore() {
    }

    public static OttCore getInstance() {
        if (ottCore == null) {
            ottCore = new OttCore();
        }
        return ottCore;
    }

    public static void fakeVersionNameTest(TextView textView) {
    }

    /*Bật từ Media*/
    public void start(final Context context, String phone, String token, Callback<Response> loginCallback) {
        AppLog.tagApp().e("OttCore start login OTT");

        Utils.logCall("OttCore start from Media HOME >>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        Utils.logCall("OttCore start API_VERSION = " + API_VERSION + " OTT_VER " + OTT_VER);

        AppLog.tagApp().e("OttCore start API_VERSION = " + API_VERSION + " OTT_VER " + OTT_VER);

        Utils.logChat("OttCore start from Media HOME tel = " + phone + ", ottToken = ***");
        Utils.logContact("OttCore start from Media HOME tel = " + phone + ", ottToken = ***");
        Utils.logCheckIsMine("OttCore start from Media HOME tel = " + phone + ", ottToken = ***");

        this.isLogout = false;

        // Doze tracking is registered on the shared instance before login starts. Each call
        // unregisters the previous receiver before building a new one into receiverDozeMode.
        OttCore.getInstance().registerDozeMode(context);
        OttCore.getInstance().registerScreenReceiver(context);

        LoginManager.getInstance().start(context, phone, token, loginCallback);
        try {
            NotificationUtils.getInstance().createNotificationChannel(context);
            NotificationUtils.getInstance().createChatNotificationChannel(context);
            SessionManager.getInstance().setAppOpened(true);
            SessionManager.getInstance().setAppInBackground(false);
            AppPrefManager.getInstance().setBoolean(AppPrefManager.IS_LOGIN_KEY, true);
        } catch (Exception e) {
        }
    }

    /*Bật từ fcm để kết nối nhận cuộc gọi nhanh*/
    public void startPushCall(final Context context, Callback<Response> loginCallback) {

        Utils.logCall("OttCore start API_VERSION = " + API_VERSION + " OTT_VER " + OTT_VER);

        AppLog.tagApp().e("OttCore start API_VERSION = " + API_VERSION + " OTT_VER " + OTT_VER);

        this.isLogout = false;

        // bật lại OTT bằng Push nên chuẩn bị login ngay
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // Missing keys give empty strings, which are passed to LoginManager unchanged.
        String phone = sp.getString("login_msisdn", "");
        String token = sp.getString("login_token_ott", "");

        AppLog.tagApp().e("OttCore notificationFCMCall phone = " + phone + ", token = ***");
        Utils.logCall("OttCore startPushCall phone = " + phone + ", token = ***");
        LoginManager.getInstance().start(context, phone, token, loginCallback);

        AppPrefManager.getInstance().setBoolean(AppPrefManager.IS_LOGIN_KEY, true);
    }

    /*Bật từ fcm share*/
    public void startShareReceive(final Context context, Callback<Response> loginCallback) {
        Utils.logCall("OttCore start API_VERSION = " + API_VERSION + " OTT_VER " + OTT_VER);

        AppLog.tagApp().e("OttCore start API_VERSION = " + API_VERSION + " OTT_VER " + OTT_VER);

        this.isLogout = false;

        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        String phone = sp.getString("login_msisdn", "");
        String token = sp.getString("login_token_ott", "");

        AppLog.tagApp().e("OttCore startShareReceive phone = " + phone + ", token = ***");
        Utils.logCall("OttCore startShareReceive phone = " + phone + ", token = ***");
        LoginManager.getInstance().start(context, phone, token, loginCallback);

        SessionManager.getInstance().setAppOpened(true);
        SessionManager.getInstance().setAppInBackground(false);
        AppPrefManager.getInstance().setBoolean(AppPrefManager.IS_LOGIN_KEY, true);
    }

    /**
     * The flags are set before OttApi.logout runs, so a checkStandby call made meanwhile sees
     * isLogout and goes Offline. The receivers stay registered until stop is called.
     */
    public void logout(Callback<Response> callback) {
        this.isLogout = true;

        this.isAppStopping = true;

        AppPrefManager.getInstance().setBoolean(AppPrefManager.IS_LOGIN_KEY, false);
        AppPrefManager.getInstance().setBoolean(AppPrefManager.IS_NEED_CLEAN, true);
        OttApi.getInstance().logout(callback);

    }

    /*Tắt OTT*/
    public void stop(Context context) {
        Utils.logCall("OttCore STOP");
        Utils.logContact("OttCore STOP");
        Utils.logChat("OttCore STOP");
        Utils.logCheckIsMine("OttCore STOP");
        try {
            OttCore.getInstance().unregisterScreenReceiver(context);
            OttCore.getInstance().unregisterDozeMode(context);
            OttApi.getInstance().unregister();

            this.isAppStopping = true;
            // Skipped after logout, so this method does not set the session state for that flow.
            if (!isLogout) {
                SessionManager.getInstance().setState(SessionManager.State.Offline);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Đăng ký broadcast doze mode
     */
    public void registerDozeMode(Context context) {
        int version = Build.VERSION.SDK_INT;
        try {
            if (receiverDozeMode != null) {
                unregisterDozeMode(context);
            }
            receiverDozeMode = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    PowerManager powerManager = (PowerManager) context
                            .getSystemService(Context.POWER_SERVICE);
                    // Reads the current idle state from PowerManager instead of from the intent,
                    // so the branch reflects the state when the broadcast is delivered.
                    boolean isDozing = powerManager.isDeviceIdleMode();

                    // Update app to reflect the new idle mode
                    if (isDozing) {
                        Utils.logCall("Device is now in doze mode");
                        isDoze = true;
                        enterStandbyMode();
                    } else {
                        Utils.logCall("Device just woke up from doze mode");
                        isDoze = false;
                        exitStandbyMode();
                    }
                }
            };

            context.registerReceiver(
                    receiverDozeMode,
                    new IntentFilter(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED));
        } catch (Exception e) {
        }
    }

    /**
     * Unregister receiver doze mode (dùng khi tắt OTT hoàn toàn)
     */

    public void unregisterDozeMode(Context context) {
        // receiverDozeMode is not cleared afterwards. A second call reaches
        // Context.unregisterReceiver with a receiver that is no longer registered, which throws
        // IllegalArgumentException; it is caught and printed here.
        int version = Build.VERSION.SDK_INT;
        try {
            context.unregisterReceiver(receiverDozeMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Đăng ký broadcast screen on/off
     */
    public void registerScreenReceiver(Context context) {
        // Screen on and off broadcasts reach only receivers registered at runtime, which is why
        // this is done from code.
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            if (screenReceiver != null) {
                unregisterScreenReceiver(context);
            }
            screenReceiver = new ScreenReceiver();
            context.registerReceiver(screenReceiver, filter);
        } catch (Exception e) {

        }
    }

    /**
     * Unregister broadcast screenReceiver
     */
    public void unregisterScreenReceiver(Context context) {
        try {
            // Any failure is dropped silently, for example when nothing was registered yet.
            context.unregisterReceiver(screenReceiver);
        } catch (Exception e) {

        }
    }

    /**
     * Both flags are read from the "sip_pref" store on every call. Going to the foreground clears
     * notifications unless a call is ringing, then lets checkFullScreen show a pending call. Going
     * to the background marks the app as backgrounded before checkStandby runs.
     */
    public void activityChangingConfiguration(Activity context, boolean isStackOnForeground) {
        PreferenceProvider pref = PreferenceProvider.getInstance(context, "sip_pref");
        boolean isReceiveCalling = pref.getRKBoolean("RECEIVE_CALLING", false);
        boolean isInFullScreen = pref.getRKBoolean("IN_FULLSCREEN", false);

        if (isStackOnForeground) {
            AppLog.tagApp().e("OttCore App enters foregrounddddddddddddddddd");
            Utils.logCall("OttCore activityChanging foregrounddddddddddddddddd");
            try {
                if (SessionManager.getInstance() != null)
                    SessionManager.getInstance().setAppInBackground(false);

                if (!SessionManager.getInstance().isAppInBackground() && !isReceiveCalling) {
                    NotificationUtils.getInstance().cleanAllNotificaton(context);
                }
                checkFullScreen(context);
            } catch (Exception e) {
            }
        } else {
            AppLog.tagApp().e("OttCore App enters backgrounddddddddddddddddd");
            Utils.logCall("OttCore activityChanging backgrounddddddddddddddddd");
            try {
                // Read before any flag changes in this branch; it is used only in the condition
                // below.
                boolean isGoingOutApp = SessionManager.getInstance().isGoingOutApp();

                //reset all flag phone contact
                ContactManager.getInstance().resetRetrievePhoneContact();

                // set cho trường hợp không vào checkstandby
                if (SessionManager.getInstance() != null) {
                    SessionManager.getInstance().setAppInBackground(true);
                }

                Utils.logCall("OttCore activityChanging isReceiveCalling " + isReceiveCalling + " isInFullScreen " + isInFullScreen + " isGoingOutApp " + isGoingOutApp);
                // For example, with all three flags false, checkStandby runs, sees the background
                // flag just set, and calls enterStandbyMode. A ringing call, a full-screen call or
                // going out of the app keeps the current state.
                if (!isReceiveCalling && !isInFullScreen && !isGoingOutApp) {
                    checkStandby();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * The offline check comes first and returns, so a closed or logged-out app never enters
     * standby. For example, if the app is opened, isDoze is false and it is in the background, it
     * enters standby; if it is in the foreground and not dozing, nothing changes.
     */
    public void checkStandby() {

        AppLog.tagApp().e("OttCore checkStandby isDoze = " + isDoze + ", isScreenOff = " + isScreenOff + ", isAppOpened = " + SessionManager.getInstance().isAppOpened());
        Utils.logCall("OttCore checkStandby isDoze = " + isDoze + ", isScreenOff = " + isScreenOff + ", isAppOpened = " + SessionManager.getInstance().isAppOpened());

        if (!SessionManager.getInstance().isAppOpened() || isLogout) {
            this.isAppStopping = true;
            SessionManager.getInstance().setState(SessionManager.State.Offline);
            return;
        }
        if (isDoze || SessionManager.getInstance().isAppInBackground()) {
            enterStandbyMode();
        }
    }

    /**
     * Shows the full-screen call UI only for a ringing call that is not already full screen, did
     * not come from a push, and has the app opened. The call notification is cancelled first so
     * that it does not stay alongside the screen. A null ReceiveNewCall throws, and the catch
     * below prints the exception.
     */
    public void checkFullScreen(Context context) {
        Utils.logCall("OttCore checkFullScreen");

        try {
            PreferenceProvider preferenceProvider = PreferenceProvider.getInstance(context, "sip_pref");
            boolean isReceiveCalling = preferenceProvider.getRKBoolean("RECEIVE_CALLING", false);
            boolean isInFullscreen = preferenceProvider.getRKBoolean("IN_FULLSCREEN", false);

            if (isReceiveCalling && !isInFullscreen && !CallManager.getInstance().isPushCall()) {

                if (SessionManager.getInstance() != null && SessionManager.getInstance().isAppOpened()) {
                    AppLog.tagApp().e("OttCore checkFullScreen callInFullscreen");
                    Utils.logCall("OttCore checkFullScreen callInFullscreen");
                    NotificationUtils.getInstance().cancelCallNotification(false);
                    ReceiveNewCall receiveNewCall = CallManager.getInstance().getReceiveNewCall();
                    // The caller's number is passed as both of the first two arguments.
                    CallManager.getInstance().callInFullscreen(receiveNewCall.getCallerTel(), receiveNewCall.getCallerTel(), null, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a connected session moves to Standby; other states are left unchanged.
     */
    public void enterStandbyMode() {

        Utils.logCall("OttCore enterStandbyMode");

        if (SessionManager.getInstance().isStateConnected()) {
            SessionManager.getInstance().setState(SessionManager.State.Standby);
        }
    }

    /**
     * Any state for which isStateConnected is false moves to Connecting, which starts the
     * reconnect after doze.
     */
    public void exitStandbyMode() {

        Utils.logCall("OttCore exitStandbyMode");

        if( SessionManager.getInstance() != null ){
            if (!SessionManager.getInstance().isStateConnected()) {
                SessionManager.getInstance().setState(SessionManager.State.Connecting);
            }
        }

    }

    public boolean isLogout() {
        return isLogout;
    }

    /**
     * Writes a one-time dump of the current log buffer (the -d flag) to logcat.txt under external
     * storage. The directories and the file are created first, and a failure to create them is
     * only printed.
     */
    public void logcat() {
        File outputFile;
        File outputDir;
        outputDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/VNPT/logs/");
        outputDir.mkdirs();
        outputFile = new File(outputDir, "logcat.txt");
        if (!outputFile.exists()) {
            try {
                outputFile.createNewFile();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        String cmd = "logcat -d -f" + outputFile.getAbsolutePath();
        try {
            // The process is waited for, then destroyed to release its streams and handle.
            Process process = Runtime.getRuntime().exec(cmd);
            process.waitFor();
            process.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

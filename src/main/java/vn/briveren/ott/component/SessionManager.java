/*
 * Keeps the signed-in user's session, profile, phone and country details and app-visibility flags
 * as one registry service, and drives the connection lifecycle through the State enum. setState
 * records a new state and onStatusChange runs that state's side effects; some of those steps
 * advance the state again, as Authenticated does by moving to Connecting. The setters write each
 * value straight to AppPrefManager under fixed keys, and saveToDb and loadFromAppPreference move
 * the whole set between memory and preferences. clean wipes the database and stored credentials
 * before restarting every service, while cleanWithoutState keeps them and saves the current values
 * instead.
 */
package vn.briveren.ott.component;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.google.firebase.iid.FirebaseInstanceId;

import java.io.File;
import java.io.IOException;

import app.core.Service2;
import app.core.ServiceRegistry;
import app.model.Settings2;
import app.model.Status2;
import app.core.service.EventService;
import app.connection.NetworkCheckScheduler;
import app.connection.PingPongManager;
import app.service.registry.config.UserProfile;
import org.greenrobot.eventbus.EventBus;

import vn.tordarix.core.move.service.ConnectionService;
import vn.tordarix.core.move.service.KeepAliveService;
import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.Profile;
import vn.briveren.ott.model.Response;
import vn.briveren.ott.model.Session;
import vn.briveren.ott.operation.profile.LogoutOperation;
import vn.briveren.ott.operation.profile.TCPLoginOperation;
import vn.briveren.ott.pubsub.event.HideDialogEvent;
import vn.briveren.ott.pubsub.event.LogoutSuccessEvent;
import vn.briveren.ott.pubsub.event.OnlineStateEvent;
import vn.briveren.ott.pubsub.event.ReMakeCallEvent;
import vn.briveren.ott.sip.service.SipService;
import vn.briveren.ott.utils.Callback;
import vn.briveren.ott.utils.LoginManager;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.notification.CallWakeUpReceiver;
import vn.briveren.ott.utils.notification.CallWakeUpState;
import vn.briveren.ott.utils.notification.NotificationUtils;


public class SessionManager extends Service2 {
    public static final String TAG = "SessionManager";
    /**
     * A null session means no signed-in user; checkSession and isStateConnected both test it.
     */
    public Session session = null;
    public Profile profile = null;
    public boolean isShareFile = false;
    public boolean isFirstTime = true;
    public boolean isMakeCallError = false;

    /**
     * Starts as true until a caller reports the app in the foreground through setAppInBackground.
     */
    public boolean appInBackground = true;
    /**
     * Decides in onStatusChange whether lists are reloaded, and in stopAllService which SIP stop
     * variant runs.
     */
    public boolean appOpened = false;
    public boolean isUpdatingDB = false;

    public boolean isMakeCallDisconnected = false;
    public boolean isGoingOutApp = false;

    public enum State {
        Expired,
        Invalid,
        Authenticate,
        Authenticated,
        Offline,
        Standby,
        Connecting,
        Connected,
        Online
    }

    /**
     * Null before the first setState and after stop; isStateConnected counts a null state as
     * connected whenever a session exists.
     */
    public State state;

    /**
     * Looks up the instance through the inherited getInstance(Class), keyed by this class, which
     * RegistrationManager uses when it stores the service.
     */
    public static SessionManager getInstance() {
        return getInstance(SessionManager.class);
    }

    /**
     * REGION INTERFACE
     */

    public void shouldTcpLogin() {
        // Moving to Connected fires TCPLoginOperation, but if the state is already Connected,
        // setState returns early and no second login is sent.
        setState(State.Connected);
    }

    public void shouldTcpReLogin() {
        // Same as shouldTcpLogin: a relogin only fires when the state is not already Connected.
        setState(State.Connected);
    }

    /**
     * One-shot listener: it is answered with a successful Response the next time Online is
     * reached, then cleared.
     */
    public Callback callback;

    /**
     * END REGION
     */

    public boolean checkSession() {
        // Both parts must be present; loadFromAppPreference can leave session set while profile
        // failed to parse.
        return (session != null) && (profile != null);
    }

    @Override
    public void initialize() {
        // Gives profile and contact empty objects; session and state are left as they are.
        profile = new Profile();
        contact = new Contact();
    }


    @Override
    public void start() {
        // Restarting the service resets isFirstTime, which the Online handler only clears on the
        // push-call path.
        isFirstTime = true;
        profile = new Profile();

        contact = new Contact();
    }

    @Override
    public void stop() {
        // stop clears state and then calls initialize, so afterwards profile and contact are fresh
        // empty objects, never null. The session field is kept.
        profile = null;

        this.contact = null;
        state = null;

        initialize();
    }


    /**
     * The setters below write these fields to preferences at once; saveToDb writes all except
     * countryName.
     */
    public String phone;
    public String inputPhone;
    public String phonePrefix;
    public String countryName;
    public String countryCode;

    public Contact contact;
    public int idMessageError;

    /**
     * CORE FUNCTION
     */
    public void clean() {
        // Performs a full sign-out. It clears the call provider, notifications, database,
        // last-update marks and the stored session and profile, so isStored returns false
        // afterwards. It then restarts all services and posts LogoutSuccessEvent last. The
        // in-memory session field is not reset here. An exception stops the remaining steps
        // without any log.
        Utils.logCall("SessionManager clean()");
        try {
            CallManager.getInstance().clearProvider();
            ContactManager.getInstance().resetRetrievePhoneContact();
            NotificationUtils.getInstance().cleanAllNotificaton(ViewManager.getInstance().getContext());
            SqlDatabaseManager.getInstance().cleanDB();
            clearLastUpdate();
            AppPrefManager.getInstance().remove("session");
            AppPrefManager.getInstance().remove("profile");
            AppPrefManager.getInstance().setString("newest_call_id", "");
            ServiceRegistry.getInstance().stopAll();
            ServiceRegistry.getInstance().startAll();
            ChatManager.getInstance().removeActiveChat();
            setMakeCallDisconnected(false);
            EventService eventService = EventService.getInstance();
            LogoutSuccessEvent logoutSuccessEvent = new LogoutSuccessEvent();
            EventBus eventBus = eventService.eventBus;
            // The event bus may not exist yet; the event is then simply not posted.
            if (eventBus != null) {
                eventBus.post(logoutSuccessEvent);
            }
        } catch (Exception ex) {

        }
    }


    /**
     * While NetworkCheckScheduler reports started, logout does not run: it posts a Status2
     * carrying logout_error for the UI. Otherwise it hands off to LogoutOperation.
     */
    public void logout() {
        Utils.logCall("SessionManager logout()");
        if (NetworkCheckScheduler.getInstance().started) {
            Status2 status = new Status2(R.string.logout_error);
            EventBus eventBus = EventService.getInstance().eventBus;
            if (eventBus != null) {
                eventBus.post(status);
            }
            return;
        }
        new LogoutOperation().fire();
    }


    /**
     * deleteInstanceId blocks on network I/O, so it runs on an AsyncTask background thread instead
     * of the caller's thread. Failures are only logged.
     */
    public void cleanToken() {
        Utils.logCall("SessionManager cleanToken()");
        try {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    try {
                        FirebaseInstanceId.getInstance().deleteInstanceId();
                    } catch (IOException e) {
                        AppLog.tagApp().detailError(e.toString());
                    }
                    return null;
                }
            }.execute();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Resets runtime state like clean but keeps the database and stored credentials, saving the
     * current values before services restart. appOpened is set false first, so a stopAllService
     * that follows, as in the Offline handler, takes the unregistering SIP branch.
     */
    public void cleanWithoutState() {
        Utils.logCall("SessionManager cleanWithoutState()");
        try {
            setAppOpened(false);
            CallManager.getInstance().clearProvider();
            ContactManager.getInstance().resetRetrievePhoneContact();
            NotificationUtils.getInstance().cleanAllNotificaton(ViewManager.getInstance().getContext());
            clearLastUpdate();
            setMakeCallDisconnected(false);
            AppPrefManager.getInstance().setString("newest_call_id", "");
            saveToDb();
            ServiceRegistry.getInstance().stopAll();
            ServiceRegistry.getInstance().startAll();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stops the connection and keep-alive services. If the app is open, SIP is only stopped;
     * otherwise stopWithUnregSipService is used.
     */
    public void stopAllService() {
        ConnectionService.stop2(ViewManager.getInstance().getContext());
        KeepAliveService.forceStop(ViewManager.getInstance().getContext());
        if (isAppOpened()) {
            SipService.stopSipService(ViewManager.getInstance().getContext());
        } else {
            SipService.stopWithUnregSipService(ViewManager.getInstance().getContext());
        }
    }

    /**
     * Does nothing when there is no session.
     */
    public void clearLastUpdate() {
        Utils.logCall("SessionManager clearLastUpdate()");
        if (session != null) {
            session.clearLastUpdate();
        }
    }

    /**
     * Requires a non-null profile, because both log lines call getProfile().getId(). The session
     * is written only when present, so a previously stored session survives when the field is
     * null.
     */
    public void saveToDb() {
        AppLog.tagApp().e("SessionManager saveToDb saveToDb PROFILE SESSION");
        Utils.logCall("SessionManager saveToDb() id " + SessionManager.getInstance().getProfile().getId() + " " + SessionManager.getInstance().getProfile().toString());
        AppLog.tagApp().e("SessionManager saveToDb saveToDb PROFILE SESSION id " + SessionManager.getInstance().getProfile().getId() + " " + SessionManager.getInstance().getProfile().toString());
        AppPrefManager.getInstance().setString("phone_number", this.phone);
        AppPrefManager.getInstance().setString("input_phone_number", this.inputPhone);
        AppPrefManager.getInstance().setString("phone_prefix", this.phonePrefix);
        AppPrefManager.getInstance().setString("country_code", this.countryCode);
        AppPrefManager.getInstance().setString("profile", profile.toJson());
        if (session != null) {
            AppPrefManager.getInstance().setString("session", session.toJson());
        }
    }

    /**
     * Falls back to "84" and "VN" when no prefix or country code is stored. It returns false as
     * soon as the session cannot be built, leaving profile untouched, and returns true only when
     * both session and profile parse.
     */
    public boolean loadFromAppPreference() {
        this.phonePrefix = AppPrefManager.getInstance().getString("phone_prefix", "84");
        this.countryCode = AppPrefManager.getInstance().getString("country_code", "VN");
        this.phone = AppPrefManager.getInstance().getString("phone_number");
        this.inputPhone = AppPrefManager.getInstance().getString("input_phone_number");
        session = Session.createFromJson(AppPrefManager.getInstance().getString("session"));
        if (session == null) return false;
        profile = Profile.createFromJson(AppPrefManager.getInstance().getString("profile"));
        return (profile != null);
    }

    private void clearPreferences(final Context context) {
        try {
            Runtime.getRuntime().exec("pm clear " + context.getPackageName());
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {


                    Runtime runtime = Runtime.getRuntime();
                    try {
                        runtime.exec("am start -n " + context.getPackageName() + "/" + context.getPackageName() + ".MainActivity");

                    } catch (IOException e) {
                        AppLog.tagApp().detailError(e.toString());
                    }
                }
            }, 1000);
        } catch (Exception ex) {
            AppLog.tagApp().detailError(ex.toString());
        }
    }

    private void deleteAll(Context context) {
        File packageDir = context.getCacheDir();
        File applicationDir = new File(packageDir.getParent());

        if (applicationDir.exists()) {
            String[] fileNames = applicationDir.list();
            for (String fileName : fileNames) {

                // keep the native libraries folder
                if (!fileName.equals("lib")) {
                    org.apache.commons.io.FileUtils.deleteQuietly(new File(applicationDir, fileName));
                    AppLog.tagApp().detailError("TAG", "**************** File /data/data/APP_PACKAGE/" + fileName + " DELETED *******************");
                }

            }
        }
    }


    /**
     * END REGION
     */
    /**
     * NOTIFY SUBSCRIBER
     */

    public void setState(State state) {
        // A repeated state is ignored, except Invalid, which reruns its handler every time. For
        // example, setState(Online) while already Online does nothing, but setState(Invalid) while
        // Invalid stops the services again. The field is updated before the handler runs, so
        // handlers see the new state.
        if (this.state != state) {
            this.state = state;
        } else if (state != State.Invalid) {
            return;
        }
        onStatusChange(state);
    }

    /**
     * Calling this directly runs a state's side effects without recording the state. Handlers may
     * call setState again, so the state can change before the outer setState returns.
     */
    public void onStatusChange(State state) {
        switch (state) {
            case Authenticated:
                Utils.logChat("SessionManager State: Authenticated");
                Utils.logContact("SessionManager State: Authenticated");
                Utils.logCall("SessionManager State: Authenticated");
                AppLog.tagApp().e("State: Authenticated");

                // When the session came up to take a pushed call, or the app is not open, the
                // contact, chat and notification refresh below is skipped.
                boolean isPushCall = CallManager.getInstance().isPushCall();

                AppLog.tagApp().e("PUSHCALL: isPushCall: " + isPushCall);
                if (isAppOpened() && !isPushCall) {

                    clearLastUpdate();
                    ContactManager.getInstance().loadContactList();
                    ChatManager.getInstance().loadChats();
                    NotificationUtils.getInstance().cleanAllNotificaton(ViewManager.getInstance().getContext());
                }
                // Authenticated is transient: it immediately advances to Connecting, which starts
                // ConnectionService.
                setState(State.Connecting);
                break;
            case Invalid:
                Utils.logCall("SessionManager State: Invalid");
                Utils.logChat("SessionManager State: Invalid");
                Utils.logContact("SessionManager State: Invalid");
                AppLog.tagApp().e("State: Invalid");
                // Keeps the session data but stops the connection, keep-alive and SIP services and
                // cancels pinging.
                stopAllService();
                PingPongManager.getInstance().cancelPing();

                break;
            case Offline:
                Utils.logCall("SessionManager State: Offline");
                AppLog.tagApp().e("State: Offline");
                PingPongManager.getInstance().cancelPing();
                // cleanWithoutState sets appOpened false, so the stopAllService that follows
                // unregisters SIP rather than only stopping it.
                cleanWithoutState();
                stopAllService();
                Utils.logChat("SessionManager State: Offline");
                Utils.logContact("SessionManager State: Offline");
                break;
            case Expired:
                Utils.logCall("SessionManager State: Expired");
                Utils.logChat("SessionManager State: Expired");
                Utils.logContact("SessionManager State: Expired");
                AppLog.tagApp().e("State: Expired");
                // Expiry triggers the full clean, which removes the stored session and profile.
                clean();
                break;
            case Authenticate:
                Utils.logChat("SessionManager State: Authenticate");
                Utils.logContact("SessionManager State: Authenticate");
                Utils.logCall("SessionManager State: Authenticate");
                AppLog.tagApp().e("State: Authenticate");
                LoginManager.getInstance().authenticate();
                break;
            case Standby: {
                Utils.logCall("SessionManager State: Standby");
                Utils.logChat("SessionManager State: Standby");
                Utils.logContact("SessionManager State: Standby");
                AppLog.tagApp().e("State: Standby");
                // Standby posts a UserProfile event, then cancels pinging and the keep-alive
                // timer. purge drops the cancelled tasks, and nulling the timer keeps this cleanup
                // from running twice.
                EventService eventService = EventService.getInstance();
                UserProfile userProfile = new UserProfile();
                EventBus eventBus = eventService.eventBus;
                if (eventBus != null) {
                    eventBus.post(userProfile);
                }
                PingPongManager.getInstance().cancelPing();
                if (KeepAliveService.keepAliveTimer != null) {
                    KeepAliveService.keepAliveTimer.cancel();
                    KeepAliveService.keepAliveTimer.purge();
                    KeepAliveService.keepAliveTimer = null;
                }
                break;
            }
            case Connecting:
                Utils.logCall("SessionManager State: Connecting");
                Utils.logChat("SessionManager State: Connecting");
                Utils.logContact("SessionManager State: Connecting");
                AppLog.tagApp().e("State: Connecting");
                ConnectionService.start(ViewManager.getInstance().getContext());
                break;
            case Connected:
                Utils.logCall("SessionManager State: Connected");
                Utils.logChat("SessionManager State: Connected");
                Utils.logContact("SessionManager State: Connected");
                AppLog.tagApp().e("State: Connected");
                // Reaching Connected starts the TCP login; shouldTcpLogin and shouldTcpReLogin
                // lead here.
                new TCPLoginOperation().fire();
                break;
            case Online: {
                Utils.logCall("SessionManager State: Online");
                Utils.logChat("SessionManager State: Online");
                Utils.logContact("SessionManager State: Online");
                AppLog.tagApp().e("State: Online");

                clearLastUpdate();
                EventService eventService = EventService.getInstance();
                OnlineStateEvent onlineStateEvent = new OnlineStateEvent();
                EventBus eventBus = eventService.eventBus;
                if (eventBus != null) {
                    eventBus.post(onlineStateEvent);
                }
                boolean isPushCallIsOnline = CallManager.getInstance().isPushCall();

                // The full refresh (SIP init, hiding dialogs, posting Settings2, listing chats,
                // contacts and blocks) runs unless the app is closed and this is a push call. For
                // example, app closed with isPushCall true takes the else branch. That branch
                // marks isFirstTime false and ends the call operation if the wake-up state says
                // the call already ended.
                if (isAppOpened() || !isPushCallIsOnline) {
                    SipService.initSipService(ViewManager.getInstance().getContext());
                    HideDialogEvent hideDialogEvent = new HideDialogEvent();
                    eventBus = EventService.getInstance().eventBus;
                    if (eventBus != null) {
                        eventBus.post(hideDialogEvent);
                    }
                    Settings2 settings = new Settings2();
                    eventBus = EventService.getInstance().eventBus;
                    if (eventBus != null) {
                        eventBus.post(settings);
                    }
                    ChatManager.getInstance().listChatList();
                    ContactManager.getInstance().listContactVNPT();
                    ContactManager.getInstance().listBlockList();

                } else {
                    isFirstTime = false;
                    if (CallWakeUpState.isEnded(ViewManager.getInstance().getContext())) {
                        CallWakeUpReceiver.endCallOperation(ViewManager.getInstance().getContext());
                    }
                }
                AppLog.tagApp().e("State: Online = " + isFirstTime);
                // Pinging and keep-alive start on both branches.
                PingPongManager.getInstance().sendPing();
                KeepAliveService.startKeepAlive(ViewManager.getInstance().getContext());

                AppLog.tagApp().e("SessionManager State: isTCPConnected " + SessionManager.getInstance().isMakeCallDisconnected());
                // The flag is cleared before ReMakeCallEvent is posted, so one disconnect during a
                // call triggers at most one redial on the next Online.
                if (SessionManager.getInstance().isMakeCallDisconnected()) {
                    AppLog.tagApp().e("State: isTCPConnected");
                    SessionManager.getInstance().setMakeCallDisconnected(false);
                    ReMakeCallEvent reMakeCallEvent = new ReMakeCallEvent();
                    eventBus = EventService.getInstance().eventBus;
                    if (eventBus != null) {
                        eventBus.post(reMakeCallEvent);
                    }
                }
                // Cleared after use, so a later Online does not answer the same caller again.
                if (callback != null) {
                    callback.onResponse(new Response(true));
                    callback = null;
                }

                break;
            }
            default:
                break;
        }
    }
    /**
     * END REGION
     */

    /**
     * REGION getter / setter
     */
    public Session getSession() {
        return session;
    }

    /**
     * Persists at once; the session must be non-null, since toJson is called on it.
     */
    public void setSession(Session session) {
        this.session = session;
        AppPrefManager.getInstance().setString("session", session.toJson());
    }

    public Profile getProfile() {
        return profile;
    }

    /**
     * Persists at once; the profile must be non-null, since toJson is called on it.
     */
    public void setProfile(Profile profile) {
        this.profile = profile;
        AppPrefManager.getInstance().setString("profile", profile.toJson());
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        AppPrefManager.getInstance().setString("phone_number", phone);
    }

    public String getInputPhone() {
        return inputPhone;
    }

    public void setInputPhone(String inputPhone) {
        this.inputPhone = inputPhone;
        AppPrefManager.getInstance().setString("input_phone_number", inputPhone);
    }

    public String getPhonePrefix() {
        return phonePrefix;
    }

    public void setPhonePrefix(String phonePrefix) {
        this.phonePrefix = phonePrefix;
        AppPrefManager.getInstance().setString("phone_prefix", phonePrefix);
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
        AppPrefManager.getInstance().setString("country_name", countryName);
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        AppPrefManager.getInstance().setString("country_code", countryCode);
    }

    public State getState() {
        return state;
    }

    /**
     * True only for Online; the log line also records whether a session exists.
     */
    public boolean isStateOnline() {
        Utils.logCall("SessionManager isStateOnline state = " + state + ", session = null is " + (session == null));
        return (state != null) && (state == State.Online);
    }

    public boolean isStateConnected() {

        Utils.logCall("SessionManager isStateConnected state = " + state + ", session = null is " + (session == null));

        // True for Authenticate, Authenticated, Connecting, Connected, Online and a null state,
        // but only while a session exists. For example, state Online with a null session gives
        // false.
        return (state != State.Expired) && (state != State.Invalid) && (state != State.Offline) && (state != State.Standby) && (session != null);
    }

    public boolean isStateExpired() {
        Utils.logCall("SessionManager isStateOnline state = " + state + ", session = null is " + (session == null));
        // True only for Expired.
        return (state != null) && (state == State.Expired);
    }

    public boolean isStored() {
        // Checks only that the key exists, not that it parses; clean removes it.
        return AppPrefManager.getInstance().hasKey("session");
    }

    public int getIdMessageError() {
        return idMessageError;
    }

    public void setIdMessageError(int idMessageError) {
        this.idMessageError = idMessageError;
    }

    public boolean isMe(String uri) {
        // Requires a profile with a non-null id, since it calls equals on getId().
        if (profile.getId().equals(uri)) return true;
        else return false;
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public void setCallback(Callback callback) {
        // Replaces any callback still waiting for Online; the old one is never answered.
        this.callback = callback;
    }

    public boolean isShareFile() {
        return isShareFile;
    }

    public void setShareFile(boolean share_file) {
        this.isShareFile = share_file;
    }


    public boolean isMakeCallError() {
        return isMakeCallError;
    }

    public void setMakeCallError(boolean makeCallError) {
        isMakeCallError = makeCallError;
    }

    public void setAppInBackground(boolean appInBackground) {
        this.appInBackground = appInBackground;
    }

    public boolean isAppInBackground() {
        return appInBackground;
    }

    public void setAppOpened(boolean appOpened) {
        // Read by the Authenticated and Online handlers and by stopAllService; cleanWithoutState
        // sets it false.
        this.appOpened = appOpened;
    }

    public boolean isAppOpened() {
        return appOpened;
    }

    public boolean isMakeCallDisconnected() {
        return isMakeCallDisconnected;
    }

    public void setMakeCallDisconnected(boolean makeCallDisconnected) {
        // When true, the next time Online is reached it is reset and a ReMakeCallEvent is posted.
        isMakeCallDisconnected = makeCallDisconnected;
    }

    public boolean isGoingOutApp() {
        return isGoingOutApp;
    }

    public void setGoingOutApp(boolean goingOutApp) {
        isGoingOutApp = goingOutApp;
    }

}

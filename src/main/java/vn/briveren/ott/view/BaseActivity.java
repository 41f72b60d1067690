/*
 * Base screen that turns app-wide events into on-screen feedback: progress dialogs, snackbars,
 * toasts, notification dialogs and a persistent "disconnected" Crouton banner. Anonymous
 * subscriber objects receive events on the main thread and forward them to public handle/show
 * methods that subclasses can call or override. onStart subscribes all seven subscribers, and
 * onStop passes the same seven to dispatchSticky. onResume decides whether the banner shows and
 * then calls reconnect, which checks the active network on the scheduler's executor and updates
 * the shared ConnectionManager state. An optional connectivity broadcast receiver is registered in
 * onCreate and unregistered in onDestroy when isCheckNetworkState is set.
 */
package vn.briveren.ott.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import org.greenrobot.eventbus.Subscribe;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import java.util.Locale;
import java.util.concurrent.Executor;

import app.model.Code;
import app.model.Level;
import app.model.Message2;
import app.model.Metadata;
import app.model.Session2;
import app.model.Settings2;
import app.model.Status2;
import vn.briveren.ott.pubsub.subscriber.HideProgressSubscriber;
import vn.briveren.ott.pubsub.subscriber.NotificationDialogSubscriber;
import vn.briveren.ott.pubsub.subscriber.ShowDialogSubscriber;
import vn.briveren.ott.pubsub.subscriber.ShowSnackBarSubscriber;
import vn.briveren.ott.pubsub.subscriber.ShowToastSubscriber;
import vn.briveren.ott.pubsub.subscriber.Subscriber;
import app.core.service.ContextService;
import app.core.service.EventService;
import app.connection.ConnectionManager;
import app.connection.NetworkCheckScheduler;
import app.service.registry.config.ModeSetting;
import app.download.ContextHolder;

import org.greenrobot.eventbus.ThreadMode;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.LoadLibraryThirdParty;
import vn.briveren.ott.OttCore;
import vn.briveren.ott.R;
import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.component.RegistrationManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.provider.PreferenceProvider;
import vn.briveren.ott.pubsub.subscriber.InternetConnectionStateSubscriber;
import vn.briveren.ott.receiver.NetworkStateReceiver;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.dialog.LoadingProgressDialog;
import vn.briveren.ott.utils.dialog.NotificationDialog;
import vn.briveren.ott.utils.dialog.OnNotificationDialogAction;
import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

public abstract class BaseActivity extends AppCompatActivity implements
        NetworkStateReceiver.NetworkStateReceiverListener {

    public static final String TAG = BaseActivity.class.getSimpleName();
    /**
     * Created lazily by the showProgressDialog overloads and reused until hideProgressDialog
     * dismisses it and resets it to null.
     */
    public LoadingProgressDialog progressDialog = null;
    /**
     * Only created and registered when isCheckNetworkState is true during onCreate; otherwise it
     * stays null.
     */
    public NetworkStateReceiver networkStateReceiver;
    /**
     * The Snackbar.
     */
    public Snackbar snackbar;
    /**
     * Created in onCreate and disposed in onDestroy, so anything added to it lives at most as long
     * as this activity.
     */
    public io.reactivex.disposables.CompositeDisposable mDisposable;
    /**
     * Gate checked by showSnackBar(String, int, String, OnClickListener); when false, every
     * snackbar request from any overload is silently dropped.
     */
    public boolean enableSnackbar = true;
    /**
     * Must be set, through CheckNetworkStateChange, before this class's onCreate runs. It must
     * also stay set, because onDestroy unregisters the receiver only under the same flag.
     */
    public boolean isCheckNetworkState = false;

    /**
     * The Infinite crouton.
     */
    public Crouton infiniteCrouton = null;
    /**
     * Style for the disconnect banner: an opaque solid background with the text centred both ways.
     */
    public static final Style INFINITE = new Style.Builder().setBackgroundColorValue(0xFF99CC00)
            .setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
            .build();
    /**
     * A duration of -1 is the "infinite" setting this banner uses; it is removed only by
     * hideCrouton or by clearing croutons for the activity.
     */
    public static final Configuration CONFIGURATION_INFINITE = new Configuration.Builder()
            .setDuration(-1)
            .build();

    /**
     * Test subscriber.
     */
    public final Subscriber testSubscriber = new Subscriber() {

        /**
         * Handle test event.
         *
         * @param event event data.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onTest(Session2 event) {

        }
    };
    /**
     * Show dialog subscriber.
     */
    public final ShowDialogSubscriber showDialogSubscriber = new ShowDialogSubscriber() {

        /**
         * Handle show dialog event.
         *
         * @param event event data.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onDialogEvent(Status2 event) {
            // Status2.value is a string resource id, shown in a NotificationDialog that has no
            // accept callback.
            handleShowDialog(event);

        }
    };
    /**
     * Show snackbar subscriber.
     */
    public final ShowSnackBarSubscriber showSnackBarSubscriber = new ShowSnackBarSubscriber() {

        /**
         * Handle show snackbar event.
         *
         * @param event event data.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onShowSnackBar(Level event) {
            // Level.value is a string resource id, so it goes through the int overload and its
            // filtering.
            handleShowSnackBar(event);

        }
    };
    /**
     * Notification dialog subscriber.
     */
    public final NotificationDialogSubscriber notificationDialogSubscriber =
            new NotificationDialogSubscriber() {

        /**
         * Handle notification dialog error event.
         *
         * @param event event data.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onNotificationDialogError(Code event) {
            // Code.value is treated as a string resource id and routed through the int overload,
            // which drops filtered ids before any dialog is built.
            handleNotificationDialogError(event.value);
        }
    };

    /**
     * Thin hook so subclasses can override how snackbar events are shown without replacing the
     * subscriber.
     */
    public void handleShowSnackBar(Level event) {

        showSnackBar(event.value);


    }

    public void handleShowDialog(Status2 event) {
        // A null action listener means dismissing the dialog triggers nothing, unlike
        // handleNotificationDialogError.
        NotificationDialog dialog = NotificationDialog.init(getString(event.value), null);
        dialog.show(
                getSupportFragmentManager(),
                getResources().getString(R.string.notification)
        );
    }

    /**
     * Hide progress subscriber.
     */
    public final HideProgressSubscriber hideProgressSubscriber = new HideProgressSubscriber() {

        /**
         * Handle hide crouton event.
         *
         * @param event event data.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onHideProgress(Settings2 event) {
            // A Settings2 event clears the disconnect banner rather than the progress dialog,
            // despite sharing the method name.
            hideCrouton();

        }

        /**
         * Handle hide progress event.
         *
         * @param event event data.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onHideProgress(Metadata event) {
            // A Metadata event dismisses the progress dialog through handleHideProgress.
            handleHideProgress(event);
        }
    };


    /**
     * Show toast subscriber.
     */
    public final ShowToastSubscriber showToastSubscriber = new ShowToastSubscriber() {

        /**
         * Handle show toast event.
         *
         * @param event event data.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onShowToast(Message2 event) {

            // The system error message is never shown as a toast, matching the same filter in the
            // other show methods.
            if (event.code == R.string.system_error) {
                return;
            }

            // Without text, code is shown as a plain string resource. With text, code is used as a
            // format string; for example, a resource "Failed: %s" with text "timeout" becomes
            // "Failed: timeout".
            if (TextUtils.isEmpty(event.text)) {
                handleShowToast(event.code);
            } else {
                handleShowToast(getResources().getString(event.code, event.text));
            }

        }
    };


    /**
     * Created on the thread that constructs the activity, which is the main thread, so the delayed
     * banner runnable runs there.
     */
    private final Handler croutonHandler = new Handler();

    /**
     * Kept as a single field so removeCallbacks can cancel a pending delayed show by identity.
     */
    private final Runnable showCroutonRunnable = new Runnable() {
        @Override
        public void run() {
            BaseActivity.this.showCrouton();
        }
    };

    /**
     * Network state subscriber.
     */
    public final InternetConnectionStateSubscriber networkStateSubscriber = new InternetConnectionStateSubscriber() {

        /**
         * Handle internet connection state event.
         *
         * @param event event data.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        @Override
        public void onInternetConnectionState(ModeSetting event) {
            // Mode 1 debounces the banner: any pending show is cancelled and a new one is
            // scheduled 5000 ms out. Two mode-1 events 3 s apart therefore show the banner 5 s
            // after the second. Any other mode cancels the pending show and hides the banner at
            // once.
            if (event.mode == 1) {
                croutonHandler.removeCallbacks(showCroutonRunnable);
                croutonHandler.postDelayed(showCroutonRunnable, 5000);

            } else {
                croutonHandler.removeCallbacks(showCroutonRunnable);
                hideCrouton();
            }

        }
    };

    /**
     * The annotation only silences lint; the method itself does not check currentVersion before
     * calling Lollipop-level window APIs.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setStatusBarGradiant(Activity activity) {
        int currentVersion = Build.VERSION.SDK_INT;
        final Window window = activity.getWindow();
        // Requests dark navigation bar icons so they stay visible on the white navigation bar set
        // below.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        Drawable background = activity.getResources().getDrawable(R.drawable.bg_ott_header_myvnpt);
        // This flag is required for setStatusBarColor and setNavigationBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getResources().getColor(android.R.color.transparent));
        window.setNavigationBarColor(
                activity.getResources().getColor(android.R.color.white));
        // With a transparent status bar, the window background drawable shows behind the status
        // bar.
        window.setBackgroundDrawable(background);
    }

    /**
     * Enable change status bar color true.
     *
     * @return true or false.
     */
    public boolean enableChangeStatusBarColor() {
        // Subclasses can override this to return false.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Runs for every subclass, right after super.onCreate and before any subclass layout is
        // set.
        setStatusBarGradiant(this);
        mDisposable = new io.reactivex.disposables.CompositeDisposable();

        // The NullPointerException catch covers the case where no action bar exists after
        // setupToolbarIfNeeded. In that case the home-button setup is skipped and only logged.
        try {
            if (AppPrefManager.getInstance() != null) {
                // AppPrefManager may not be initialised yet, so the flag is written only when the
                // singleton exists.
                AppPrefManager.getInstance().setBoolean("app_backgroud", false);
            }

            LoadLibraryThirdParty.instance().load(getBaseContext());

            // Subclasses override this hook to install their toolbar, so getSupportActionBar can
            // return it on the next lines.
            setupToolbarIfNeeded();
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);

        } catch (NullPointerException e) {
            AppLog.tagApp().detailError(e.toString());
        }

        // Registration happens only if a subclass called CheckNetworkStateChange before this
        // point; the receiver reports back through networkAvailable and networkUnavailable.
        if (isCheckNetworkState == true) {
            networkStateReceiver = new NetworkStateReceiver();
            networkStateReceiver.addListener(this);
            this.registerReceiver(networkStateReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

    }

    /**
     * Setup toolbar if needed.
     */
    public void setupToolbarIfNeeded() {

    }

    /**
     * Disable enableSnackbar.
     */
    public void disableSnackbar() {
        enableSnackbar = false;
    }

    /**
     * Enable enableSnackbar.
     */
    public void enableSnackbar() {
        enableSnackbar = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // mDisposable is non-null here only because onCreate always creates it first.
        mDisposable.dispose();
        // Cancels a pending delayed banner so it cannot try to show on a destroyed activity.
        croutonHandler.removeCallbacks(showCroutonRunnable);

        // Pairs with the registration in onCreate; the flag must be unchanged since then, or
        // networkStateReceiver is null here.
        if (isCheckNetworkState == true) {
            networkStateReceiver.removeListener(this);
            this.unregisterReceiver(networkStateReceiver);
        }

    }

    /**
     * Check network state change.
     */
    public void CheckNetworkStateChange() {
        // Only effective when called before BaseActivity.onCreate, for example in a subclass's
        // onCreate before super.onCreate.
        isCheckNetworkState = true;

    }

    @Override
    public void onPause() {

        // Croutons are tied to the activity's views, so they are cleared before the activity
        // leaves the foreground; onResume decides again whether to show one.
        Crouton.clearCroutonsForActivity(this);
        super.onPause();

    }

    /**
     * Hides the progress dialog without saving the instance state.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void onSaveInstanceState(Bundle bundle) {
        // Only dismisses the progress dialog; the bundle is left unfilled and super is not called.
        hideProgressDialog();
    }

    /**
     * The OnResume.
     */
    @Override
    public void onResume() {
        super.onResume();
        Utils.logCall("BaseActivity ONRESUME");

        // After logout, neither the banner logic nor reconnect runs.
        if (OttCore.getInstance().isLogout()) {
            return;
        }

        // The banner is hidden only when the scheduler has not started and one of these holds:
        // there is no session manager, the session is connected, or the app is not marked opened.
        // For example, a started scheduler always shows the banner, whatever the session state.
        if (NetworkCheckScheduler.getInstance().started == false
                && (SessionManager.getInstance() == null || SessionManager.getInstance().isStateConnected()
                || SessionManager.getInstance().isAppOpened() == false)) {
            hideCrouton();
        } else {
            showCrouton();
        }

        reconnect();
    }

    /**
     * Reads session and scheduler singletons; nothing runs without a session manager that has a
     * state.
     */
    public void reconnect() {
        Utils.logCall("BaseActivity reconnect");
        if (SessionManager.getInstance() != null
                && SessionManager.getInstance().getState() != null) {
            Utils.logCall("BaseActivity reconnect SessionManager != null");
            // A connected session re-checks the network off the main thread. A session that is not
            // connected leaves standby instead, unless the screen is off and an incoming call is
            // being received.
            if (SessionManager.getInstance().isStateConnected()) {
                Utils.logCall("BaseActivity reconnect isStateConnected");
                if (NetworkCheckScheduler.getInstance() != null) {
                    Executor sipThread = NetworkCheckScheduler.getInstance().executor;
                    // A null executor skips the check silently, with no log.
                    if (sipThread != null) {
                        sipThread.execute(new Runnable() {

                            @Override
                            public void run() {
                                ConnectionManager connectionManager =
                                        ConnectionManager.getInstance();
                                ConnectivityManager cm =
                                        (ConnectivityManager) getSystemService(
                                                Context.CONNECTIVITY_SERVICE
                                        );

                                // Runs on the executor thread, so it reads a fresh view of
                                // connectivity when the task executes, not when it was queued.
                                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                                boolean isConnected = activeNetwork != null
                                        && activeNetwork.isConnected();

                                if (activeNetwork != null) {
                                    AppLog.tagConnection().i(
                                            new StringBuilder("Connectivity change [type=")
                                                    .append(activeNetwork.getTypeName())
                                                    .append(" ,subtype=")
                                                    .append(activeNetwork.getSubtypeName())
                                                    .append(" ,state=")
                                                    .append(connectionManager.state)
                                                    .append("]")
                                                    .toString()
                                    );
                                }

                                // Only a live connection touches ConnectionManager; with no
                                // network, its state and pending flag are left unchanged.
                                if (isConnected) {
                                    // NO_INTERNET is moved to CLOSE_WAIT so the connection manager
                                    // can treat the link as reconnectable on the next check.
                                    if (connectionManager.state
                                            == ConnectionManager.ConnectionState.NO_INTERNET) {
                                        connectionManager.state =
                                                ConnectionManager.ConnectionState.CLOSE_WAIT;
                                    }
                                    // Lower-casing with a fixed locale makes "MOBILE" match
                                    // regardless of the device language; only cellular networks
                                    // set connectPending.
                                    if (activeNetwork.getTypeName().toLowerCase(Locale.US)
                                            .equals("mobile")) {
                                        connectionManager.connectPending = true;
                                    } else {
                                        connectionManager.connectPending = false;
                                    }

                                    // The internet check is scheduled 1500 ms out on every
                                    // successful pass, so repeated resumes reschedule it each
                                    // time.
                                    connectionManager.scheduleInternetCheck(1500);
                                }
                            }
                        });
                    }
                } else {
                    // Reached when the scheduler singleton itself is null.
                    AppLog.tagApp().detailError("Error connection");
                }
            } else {
                Utils.logCall(
                        new StringBuilder("BaseActivity reconnect ! isStateConnected isScreenOff = ")
                                .append(OttCore.getInstance().isScreenOff)
                                .toString()
                );
                AppLog.tagApp().e(
                        TAG + " BaseActivity reconnect ! isStateConnected isScreenOff = "
                                + OttCore.getInstance().isScreenOff
                );
                // While the screen is off and the RECEIVE_CALLING preference is true, the method
                // returns without leaving standby. Otherwise the screen-off flag is cleared first
                // so exitStandbyMode runs on a reset flag.
                if (OttCore.getInstance().isScreenOff) {
                    if (PreferenceProvider.getInstance(this, "sip_pref")
                            .getRKBoolean("RECEIVE_CALLING", false)) {
                        return;
                    } else {
                        OttCore.getInstance().isScreenOff = false;
                    }
                }
                OttCore.getInstance().exitStandbyMode();
            }

        } else {

            Utils.logCall(
                    "BaseActivity reconnect SessionManager == null || SessionManager.getInstance().getState() == null"
            );
            AppLog.tagApp().e(
                    new StringBuilder()
                            .append(TAG)
                            .append(" BaseActivity reconnect SessionManager == null "
                                    + "|| SessionManager.getInstance().getState() == null")
                            .toString()
            );
        }
    }

    /**
     * Intended as a layout onClick target; it ignores the view and closes the screen.
     */
    public void onClickBack(View view) {
        this.finish();
    }

    /**
     * On Options Item Selected.
     *
     * @param item item.
     *
     * @return true, false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar's home/up button closes this activity instead of navigating to a parent.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Show loading progress dialog to let user know app is processing something.
     */
    public void showProgressDialog() {
        // A null cancel listener; the dialog is created as cancelable only if this call creates
        // it.
        showProgressDialog(null);
    }

    /**
     * messageId is used only when a new dialog is built; if one already exists, it is reused with
     * its old message and settings.
     */
    public void showProgressDialog(int messageId) {
        if (progressDialog == null) {
            progressDialog = LoadingProgressDialog.init(
                    false,
                    false, null, getString(messageId)
            );
        }

        if (!progressDialog.isShowing()) {
            try {
                FragmentManager fm = getSupportFragmentManager();
                // Removes a leftover dialog fragment with the same tag, such as one restored by
                // the system, so two copies never show at once.
                Fragment frag = fm.findFragmentByTag(LoadingProgressDialog.TAG);
                if (frag != null) {
                    FragmentTransaction ft =
                            fm.beginTransaction();
                    ft.remove(frag);
                    ft.commit();
                }

                progressDialog.show(getSupportFragmentManager(), LoadingProgressDialog.TAG);
            } catch (Exception e) {

                // Any failure during the fragment transaction is printed, and the dialog stays
                // unshown without being rethrown.
                e.printStackTrace();

            }
        }
    }

    /**
     * Show cancelable loading progress dialog to let user know app is processing something.
     */
    public void showProgressDialog(DialogInterface.OnCancelListener onCancelListener) {

        // Like the int overload, the listener only applies when a new dialog is built here.
        if (progressDialog == null) {
            progressDialog = LoadingProgressDialog.init(true, false, onCancelListener);
        }

        if (!progressDialog.isShowing()) {
            try {

                FragmentManager fm = getSupportFragmentManager();
                Fragment frag = fm.findFragmentByTag(LoadingProgressDialog.TAG);
                if (frag != null) {
                    FragmentTransaction ft =
                            fm.beginTransaction();
                    ft.remove(frag);
                    ft.commit();
                }

                progressDialog.show(getSupportFragmentManager(), LoadingProgressDialog.TAG);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hide loading progress dialog.
     */
    public void hideProgressDialog() {
        AppLog.tagApp().e(
                TAG + " hideProgressDialog: "
                        + (progressDialog != null && progressDialog.isShowing()));
        // A dialog that exists but is not showing is kept, not reset, so the next
        // showProgressDialog reuses it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    /**
     * Show SnackBar from resId.
     *
     * @param resId : the resource id.
     */
    public void showSnackBar(final int resId) {

        // -7505 is skipped here as a value that produces no snackbar, alongside the system error
        // id.
        if (resId == R.string.system_error) {
            return;
        }

        if (resId != -7505) {
            showSnackBar(
                    this.getString(resId), Snackbar.LENGTH_SHORT, null, null
            );
        }
    }

    /**
     * Show SnackBar from String.
     *
     * @param text : the text of given data.
     */
    public void showSnackBar(final String text) {

        try {
            // The comparison uses the ContextService context, not this activity. If that context
            // or text is null, the exception is caught and printed, and nothing is shown.
            if (text.equals(
                    ContextService.getInstance().context.getString(R.string.system_error))) {
                return;
            }

            showSnackBar(text, Snackbar.LENGTH_SHORT, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Show SnackBar from resId to retry when some thing is wrong.
     *
     * @param onClickListener : the onClickListener.
     * @param messageId       : the message id.
     */
    public void showSnackBarRetry(final int messageId,
            final View.OnClickListener onClickListener) {

        // This method does not filter the system error id here. The string overload it calls still
        // drops it by text comparison.
        if (messageId != -7505) {
            showSnackBar(
                    this.getString(messageId), Snackbar.LENGTH_LONG,
                    this.getString(R.string.retry), onClickListener
            );
        }
    }

    /**
     * Show SnackBar on string to retry when some thing is wrong.
     *
     * @param onClickListener : the onClickListener.
     * @param string          : the message string.
     */
    public void showSnackBarRetry(final String string, final View.OnClickListener onClickListener) {
        showSnackBar(
                string, Snackbar.LENGTH_LONG,
                this.getString(R.string.retry), onClickListener
        );
    }

    /**
     * Show SnackBar from resId with an undo action.
     *
     * @param onClickListener : the onClickListener.
     * @param undoId          : the message id.
     */
    public void showSnackBarUndo(final int undoId, final View.OnClickListener onClickListener) {

        if (undoId != -7505) {
            showSnackBar(
                    this.getString(undoId), Snackbar.LENGTH_LONG,
                    this.getString(R.string.undo), onClickListener
            );
        }
    }

    /**
     * Show SnackBar on string with an undo action.
     *
     * @param onClickListener : the onClickListener.
     * @param undoString      : the message string.
     */
    public void showSnackBarUndo(final String undoString,
            final View.OnClickListener onClickListener) {

        showSnackBar(
                undoString, Snackbar.LENGTH_LONG,
                this.getString(R.string.undo), onClickListener
        );
    }

    /**
     * Show snackbar.
     *
     * @param text     text.
     * @param length   length.
     * @param action   action.
     * @param listener listener.
     */
    public void showSnackBar(final String text, final int length, final String action,
            final View.OnClickListener listener) {

        // Unlike the single-string overload, a failed comparison here does not stop the snackbar;
        // execution continues to the enableSnackbar check.
        try {
            if (text.equals(
                    ContextService.getInstance().context.getString(R.string.system_error))) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (enableSnackbar) {
            // The snackbar is anchored to the activity's content root, and the last one created is
            // kept in the field so dismissSnackBar can reach it.
            snackbar = Snackbar.make(findViewById(android.R.id.content), text, length);
            // When a listener is given, action must be non-null, because its text is compared
            // below. Retry snackbars get a red action and yellow message text; undo snackbars get
            // only the red action.
            if (listener != null) {
                snackbar.setAction(action, listener);

                // Reaches the action button through the snackbar's first child view, so this
                // relies on Snackbar's internal layout being a SnackbarContentLayout.
                SnackbarContentLayout snackbarContentLayout =
                        (SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0);
                Button button = snackbarContentLayout.getActionView();
                button.setTextColor(Color.RED);

                if (action.equals(getString(R.string.retry))) {
                    TextView textView =
                            (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.YELLOW);
                }
            }
            snackbar.show();
        }
    }

    /**
     * Hide dismiss snack bar safely.
     */
    public void dismissSnackBar() {
        // Safe before any snackbar was shown; dismissing one that is already gone is a no-op in
        // Snackbar.
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    /**
     * Handle network unavailable
     */
    @Override
    public void networkUnavailable() {
        // Shows the banner immediately, with no 5 s delay as in the event-driven path.
        showCrouton();
    }


    /**
     * Handle network available
     */
    @Override
    public void networkAvailable() {
        // Reconnects only when the connection manager exists and reports itself disconnected;
        // otherwise a network-up broadcast changes nothing.
        if (ConnectionManager.getInstance() == null) {
            return;
        }

        if (ConnectionManager.getInstance().isDisconnected()) {

            reconnect();
        }
    }

    /**
     * Shows showCrouton.
     *
     * @param text           text.
     * @param style          style.
     * @param configurartion configurartion.
     */
    private void showCrouton(String text, Style style, Configuration configurartion) {

        // The configuration argument is not consulted; CONFIGURATION_INFINITE is always applied.
        // Each call replaces the infiniteCrouton reference with a new banner.
        infiniteCrouton = Crouton.makeText(this, text, style);
        infiniteCrouton.setConfiguration(CONFIGURATION_INFINITE).show();
    }

    /**
     * Shows showCrouton.
     */
    public void showCrouton() {

        // All callers of this overload get the same disconnect message and style.
        showCrouton(this.getString(R.string.disconnect_server), INFINITE, Configuration.DEFAULT);
    }

    /**
     * Hide hideCrouton.
     */
    public void hideCrouton() {

        // Hides the last tracked banner, then clears any others queued for this activity,
        // including earlier ones whose references were overwritten.
        if (infiniteCrouton != null) {
            Crouton.hide(infiniteCrouton);
        }
        Crouton.clearCroutonsForActivity(this);
    }

    /**
     * Handle the notification dialog.
     *
     * @param resErrorMessage : the res error message.
     */
    public void handleNotificationDialogError(int resErrorMessage) {
        // Resource ids are filtered before lookup, so the system error and -7505 never reach the
        // string overload.
        if (resErrorMessage == R.string.system_error) {
            return;
        }
        if (resErrorMessage != -7505) {
            handleNotificationDialogError(
                    getResources().getString(resErrorMessage)
            );
        }
    }

    /**
     * Handle show toast.
     *
     * @param message message.
     */
    public void handleShowToast(int message) {
        if (message == R.string.system_error) {
            return;
        }
        // Unlike the toast subscriber, this overload shows the resource text without formatting
        // arguments.
        if (message != -7505) {
            handleShowToast(getResources().getString(message));
        }
    }

    /**
     * Handle hide progress.
     *
     * @param event hide progress event.
     */
    private void handleHideProgress(Metadata event) {

        // The event payload is not used; any Metadata event dismisses the dialog.
        hideProgressDialog();
    }

    /**
     * Handle the notification dialog.
     *
     * @param resErrorMessage : the res error message.
     */
    public void handleNotificationDialogError(String resErrorMessage) {
        // The same system-error text filter as the other string handlers; a comparison failure is
        // printed and the dialog is still shown.
        try {
            if (resErrorMessage.equals(ContextService.getInstance().context.getString(R.string.system_error))) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The fragment currently in the content container decides who shows the dialog, so a
        // BaseFragment can present it in its own way.
        Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);

        OnNotificationDialogAction onNotificationDialogAction = new OnNotificationDialogAction() {

            @Override
            public void onAccept() {
                // Accepting any error dialog from this path marks the session Expired; this
                // assumes the SessionManager singleton exists by then.
                SessionManager.getInstance().setState(SessionManager.State.Expired);

            }
        };
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).showNotificationDialog(resErrorMessage,
                    onNotificationDialogAction
            );
        } else {
            // Fallback when no BaseFragment occupies the content container; it uses the same
            // accept action and tag as handleShowDialog.
            NotificationDialog dialog = NotificationDialog.init(resErrorMessage,
                    onNotificationDialogAction
            );
            dialog.show(
                    getSupportFragmentManager(),
                    getResources().getString(R.string.notification)
            );
        }

    }

    /**
     * Show Toast with message string.
     *
     * @param msg : the message string.
     */
    public void handleShowToast(String msg) {
        try {
            if (msg.equals(ContextService.getInstance().context.getString(R.string.system_error))) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses the base context rather than this activity.
        ContextHolder.showToast(getBaseContext(), msg);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribing in onStart means events arrive only while the activity is visible; onStop
        // then hands the same seven subscribers to dispatchSticky.
        EventService.getSharedInstance().subscribe(hideProgressSubscriber);
        EventService.getSharedInstance().subscribe(notificationDialogSubscriber);
        EventService.getSharedInstance().subscribe(showSnackBarSubscriber);
        EventService.getSharedInstance().subscribe(showDialogSubscriber);
        EventService.getSharedInstance().subscribe(testSubscriber);
        EventService.getSharedInstance().subscribe(showToastSubscriber);
        EventService.getSharedInstance().subscribe(networkStateSubscriber);

        // Component registration and library loading run on every start, not just once at
        // creation.
        RegistrationManager.registerComponents(getApplicationContext());
        LoadLibraryThirdParty.instance().load(this);

    }

    @Override
    public void onStop() {
        // Called before super.onStop, in the same order as the subscriptions in onStart.
        EventService.getSharedInstance().dispatchSticky(hideProgressSubscriber);
        EventService.getSharedInstance().dispatchSticky(notificationDialogSubscriber);
        EventService.getSharedInstance().dispatchSticky(showSnackBarSubscriber);
        EventService.getSharedInstance().dispatchSticky(showDialogSubscriber);
        EventService.getSharedInstance().dispatchSticky(testSubscriber);
        EventService.getSharedInstance().dispatchSticky(showToastSubscriber);
        EventService.getSharedInstance().dispatchSticky(networkStateSubscriber);

        super.onStop();
    }
}

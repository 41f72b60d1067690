/*
 * Base activity whose onCreate sets the content view from getLayoutId, styles the system bars,
 * registers with the default EventBus and binds ButterKnife views; onDestroy unregisters. It owns
 * one LoadingDialog, shown by the showProgressDialog overloads and dismissed after a delay by
 * hideProgressDialog. A separate DialogHelper dialog is reached through logoutSession and
 * clearCache. Fragment helpers add a fragment tagged with its class name to containerId or a given
 * container, optionally removing an earlier one with that tag and adding to the back stack. Other
 * helpers build tab badges, show Toasty messages, set transition animations and hide the keyboard.
 */
package app.ui.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.dialog.AppSession;
import app.dialog.DialogHelper;
import app.dialog.LoadingDialog;
import app.event2.Placeholder;

import butterknife.ButterKnife;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.briveren.tnvn.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.briveren.ott.view.BaseActivity;

import badge.view.core.Badge;
import badge.view.core.BadgeView;
import es.dmoral.toasty.Toasty;

public abstract class CoreActivity extends BaseActivity {
    /**
     * Set in onCreate. The fragment helpers use it, so they must not run before onCreate.
     */
    public FragmentManager fragmentManager;
    /**
     * Created by whichever showProgressDialog overload runs first and reused until
     * hideProgressDialog dismisses it and sets it back to null. Its cancelable setting and message
     * therefore come from the first show of each cycle.
     */
    public LoadingDialog progressDialog = null;
    public EventBus eventBus;

    // Re-applies the current toast typeface and text size and sets the two toast flags
    @SuppressLint("CheckResult")
    public void setTransitionFlags(final boolean isAnim, final boolean isShowHome) {
        // Toasty's settings are static, so this changes toasts for every screen, not just this
        // activity. Config starts from the current typeface and text size.
        Toasty.Config.getInstance().tintIcon(isAnim).allowQueue(isShowHome).apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // getLayoutId must return a valid layout, because ButterKnife.bind below looks up views in
        // this content.
        setContentView(getLayoutId());

        // --- Tối ưu status bar & navigation bar ---
        int flags = Build.VERSION.SDK_INT;

        Window window = getWindow();
        // Replaces all system UI visibility flags with light navigation bar alone, so navigation
        // icons draw dark on the white bar set below.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        Drawable background = getResources().getDrawable(R.drawable.bg_header);
        // This flag is needed for the status and navigation bar colours below to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // A transparent status bar lets the bg_header window background show behind it.
        window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
        window.setNavigationBarColor(getResources().getColor(android.R.color.white));
        window.setBackgroundDrawable(background);

        eventBus = EventBus.getDefault();

        // Registering relies on the Placeholder @Subscribe method below; without any subscriber
        // method EventBus throws.
        eventBus.register(this);
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR);
        fragmentManager = getSupportFragmentManager();
        // Each CoreActivity creation turns both toast options off for the whole app, undoing any
        // earlier call made with true.
        setTransitionFlags(false, false);
    }
    /**
     * Target for showFragment and addFragment. It is 0 until setContainerId is called and must
     * name a view in the current layout before a fragment is added.
     */
    public int containerId;
    public void setContainerId(int id) {
        this.containerId = id;
    }

    @Override
    public void showProgressDialog(int messageId) {
        // This overload makes a non-cancelable dialog with a message. If a dialog built by another
        // overload already exists, it is reused and messageId is ignored.
        if (progressDialog == null) {
            String message = getString(messageId);
            LoadingDialog dialog = new LoadingDialog();
            dialog.setCancelListener(null);
            Bundle bundle = new Bundle();
            bundle.putBoolean("cancelable", false);
            bundle.putBoolean("outsidedismiss", false);
            bundle.putString("message", message);
            dialog.setArguments(bundle);
            progressDialog = dialog;
        }
        // isShowing prevents showing the same DialogFragment twice. show can throw, for example
        // after the activity has saved its state, and such failures are only printed.
        if (!progressDialog.isShowing()) {
            try {
                progressDialog.show(getSupportFragmentManager(), "loading-progress");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showProgressDialog() {
        // Passes a null listener, giving a cancelable dialog with no message and no cancel
        // callback.
        showProgressDialog(null);
    }

    @Override
    public void showProgressDialog(DialogInterface.OnCancelListener listener) {
        // Cancelable with back but not by touching outside. The listener is attached only when
        // this call creates the dialog.
        if (progressDialog == null) {
            LoadingDialog dialog = new LoadingDialog();
            dialog.setCancelListener(listener);
            Bundle bundle = new Bundle();
            bundle.putBoolean("cancelable", true);
            bundle.putBoolean("outsidedismiss", false);
            dialog.setArguments(bundle);
            progressDialog = dialog;
        }
        if (!progressDialog.isShowing()) {
            try {
                progressDialog.show(getSupportFragmentManager(), "loading-progress");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void hideProgressDialog() {
        Handler handler = new Handler();
        // The dismiss waits AppSession.LOADING_DELAY. A show during that wait reuses the same
        // dialog, which the pending dismiss then closes.
        handler.postDelayed(() -> {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                // Clearing the field makes the next show build a fresh dialog with its own
                // arguments.
                progressDialog = null;
            }
        }, AppSession.LOADING_DELAY);
    }


    // type 1 first removes a fragment with the same tag; type 2 only adds
    public void showFragment(final Fragment fragment, final boolean addToStack, final int type) {
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The class name is the tag, so two instances of one fragment class share a tag and
        // findFragmentByTag returns only one of them.
        final String tag = fragment.getClass().getName();

        // A type other than 1 or 2 adds nothing, yet the transaction is still committed, with a
        // back stack entry if addToStack is true.
        switch (type) {
            case 1:
                Fragment getFragment = fragmentManager.findFragmentByTag(tag);
                if (getFragment != null) {
                    // The removal is committed in its own transaction before the add is committed,
                    // so it runs first.
                    FragmentTransaction transagment = fragmentManager.beginTransaction();
                    transagment.remove(getFragment);
                    transagment.commit();
                }
                transaction.add(containerId, fragment, tag);
                break;
            case 2:
                transaction.add(containerId, fragment, tag);
                break;
        }

        if (addToStack) {
            transaction.addToBackStack(tag);
        }
        // commit throws IllegalStateException if called after the activity has saved its state.
        transaction.commit();
    }

    /**
     * Same steps as showFragment, but adds to the containerId parameter instead of the field.
     */
    public void showFragmentInContainer(final Fragment fragment, final boolean addToStack, final int type,int containerId) {
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        final String tag = fragment.getClass().getName();

        switch (type) {
            case 1:
                Fragment getFragment = fragmentManager.findFragmentByTag(tag);
                if (getFragment != null) {
                    FragmentTransaction transagment = fragmentManager.beginTransaction();
                    transagment.remove(getFragment);
                    transagment.commit();
                }
                transaction.add(containerId, fragment, tag);
                break;
            case 2:
                transaction.add(containerId, fragment, tag);
                break;
        }

        if (addToStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    /**
     * Returns a badge showing 0, bound to the tab at index. It differs from createTabBar only in
     * horizontal offset, 25 against 18.
     */
    public Badge createHomeTabBar(int index, final BottomNavigationViewEx navigationTabBar) {
        final BadgeView badge = new BadgeView(this);
        badge
                .setNumber(0)
                .setGravityOffset(25.0F, 0.0F, true)
                .bindTarget(navigationTabBar.getBottomNavigationItemView(index))
                .setBadgeColor(getResources().getColor(R.color.home_orange));

        return badge;
    }

    /**
     * Type 2 adds without removing an existing fragment with the same tag.
     */
    public void addFragment(final Fragment fragment, final boolean addToStack) {
        showFragment(fragment, addToStack, 2);
    }

    public Badge createTabBar(int index, final BottomNavigationViewEx navigationTabBar) {
        final BadgeView badge = new BadgeView(this);

        badge
                .setNumber(0)
                .setGravityOffset(18.0F, 0.0F, true)
                .bindTarget(navigationTabBar.getBottomNavigationItemView(index))
                .setBadgeColor(getResources().getColor(R.color.home_orange));

        return badge;
    }

    public void addFragmentInContainer(final Fragment fragment, final boolean addToStack,int containerId) {
        showFragmentInContainer(fragment, addToStack, 2,containerId);
    }

    public void animateFadeTransition() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void showToast(String message) {
        // Shows message as a Toasty error toast with its icon, for the long duration.
        Toasty.error(this, message, Toast.LENGTH_LONG, true).show();
    }

    /**
     * Shows message as a plain Toasty toast for the long duration.
     */
    public void showMessage(String message) {
        Toasty.normal(this, message, Toast.LENGTH_LONG).show();
    }

    public void animateSlideIn() {
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreate(Placeholder event) {

    }

    public abstract int getLayoutId();

    /**
     * Dismisses the DialogHelper dialog shown by logoutSession, not progressDialog. Exceptions are
     * swallowed.
     */
    public void clearCache() {
        try {
            DialogHelper.dismissProgressDialog();
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Builds a progress dialog through DialogHelper for this activity and shows it.
     * BaseFragment2.showProgressDialog calls this, and clearCache dismisses the dialog.
     */
    public void logoutSession() {
        try {
            DialogHelper.showProgressDialog(DialogHelper.createProgressDialog(this));
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Failures are ignored, for example eventBus being null when onCreate stopped before
            // registering.
            eventBus.unregister(this);
        } catch (Exception e) {
            // ignore
        }
        finish();
        super.onDestroy();
    }

    public void onHideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token, so nothing is hidden.
        if(getCurrentFocus() != null && inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setupUI(View view) {
        if(!(view instanceof EditText)) {
            // Returning false leaves the touch unconsumed, so clicks and scrolling still work
            // after the keyboard is hidden.
            view.setOnTouchListener((v, event) -> {
                onHideKeyboard();
                return false;
            });
        }

        // Recursion covers every descendant present now; views added later get no listener.
        if(view instanceof ViewGroup) {
            for(int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
                View innerView = ((ViewGroup)view).getChildAt(i);

                setupUI(innerView);
            }
        }
    }
}

/*
 * Hosts the congress screens inside a NavHostFragment and holds the session data they share.
 * onCreate copies the launching intent's extras into the static appInfo, which MemberAdapter and
 * ListQuestionAdapter read directly. It then picks one of two navigation graphs from the
 * settingActivity flag. The FragmentListener callbacks either post a fragment-tagged EventObject
 * on the default EventBus or end the activity. Back at the home root, or any back press when
 * opened from settings, clears appInfo before finishing.
 */
package com.briveren.media.congress.ui;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import app.congress.module.core.R;
import app.congress.module.core.base.BaseActivity;
import p.k0.b.a.base.FragmentListener;
import app.ui.binding.FragmentParentBinding;

import com.briveren.media.congress.model.entities.AppInfo;
import com.briveren.media.congress.model.entities.Content;
import com.briveren.media.congress.model.entities.EventObject;
import com.briveren.media.congress.model.entities.LibraryCongressModel;
import com.briveren.media.congress.ui.fragment_home_congress.HomeCongressFragment;

import org.greenrobot.eventbus.EventBus;

public class MainCongressActivity extends BaseActivity
        implements FragmentListener {

    /**
     * Set in onCreate to either the restored host or a new one; onBackPressed and onClose
     * dereference it, so they rely on onCreate having run.
     */
    public NavHostFragment navHostFragment;

    /**
     * Static, so every reader in the process sees the same value; it is rebuilt from the intent on
     * each onCreate and set to null when back finishes the activity.
     */
    public static AppInfo appInfo;

    // Avatar of the signed-in user, kept by MainActivity when the profile loads.
    public static String userAvatarUrl;

    public static String pendingTitle;

    /**
     * True only when the intent carries settingActivity=true; it selects the nav_delete_fragment
     * graph and makes every back press finish.
     */
    public boolean fromSettings;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentParentBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_main_congress);
        setContentView(binding.getRoot());

        if (getIntent() != null) {
            // getStringExtra returns null for a missing extra, so any AppInfo field may be null.
            appInfo = new AppInfo(
                    getIntent().getStringExtra("app_token"),
                    getIntent().getStringExtra("device_id"),
                    getIntent().getStringExtra("secure_key"),
                    getIntent().getStringExtra("version_api"),
                    getIntent().getStringExtra("province_id"),
                    getIntent().getStringExtra("province_name")
                    ,
                    getIntent().getStringExtra("user_name"),
                    getIntent().getStringExtra("deputy_name"),
                    getIntent().getStringExtra("delegationId"),
                    getIntent().getStringExtra("avatar_user")
                    ,
                    getIntent().getStringExtra("user_id"),
                    getIntent().getStringExtra("phone_number"),
                    getIntent().getStringExtra("img_daihoi")
                    ,
                    getIntent().getStringExtra("id_daihoi")
            );
            timber.log.Timber.d("#Debug: %s", appInfo);

            fromSettings =  getIntent().getBooleanExtra("settingActivity", false);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a configuration change the fragment manager has already re-attached the host.
        // Reusing it and returning early keeps a second host from being added on top.
        Fragment restoredHost = fragmentManager.findFragmentById(R.id.dh_fragment_parent);
        if (restoredHost instanceof NavHostFragment) {
            navHostFragment = (NavHostFragment) restoredHost;
            return;
        }
        // The graph choice applies only to a fresh host; a restored host keeps the graph it was
        // created with.
        navHostFragment = NavHostFragment.create(fromSettings ? R.navigation.nav_delete_fragment : R.navigation.nav_container);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.dh_fragment_parent, navHostFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        if (!fromSettings) {
            NavDestination navBackStackEntry = navHostFragment.getNavController().getCurrentDestination();
            int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
            // Default back handling runs unless the current destination is homeCongressFragment
            // and the activity's own fragment back stack is empty. A null destination also takes
            // the default path.
            if (navBackStackEntry == null || navBackStackEntry.getId() != R.id.homeCongressFragment || backStackCount != 0) {
                super.onBackPressed();
                return;
            }
        }

        appInfo = null;
        finish();
    }

    @Override
    public void onLoadMore() {
        EventObject eventObject = new EventObject("chatBotFragment");
        EventBus.getDefault().post(eventObject);
    }

    @Override
    public void onRefresh() {
        // The result reaches the caller only if it started this activity for a result.
        setResult(909);
        finish();
    }

    @Override
    public void onContentSelected(Content content) {
        EventObject eventObject = new EventObject("diaryFragment", content);
        EventBus.getDefault().post(eventObject);
    }

    @Override
    public void onLibrarySelected(LibraryCongressModel libraryModel, String pendingTitle) {
        EventObject eventObject = new EventObject("documentFragment", libraryModel, pendingTitle);
        EventBus.getDefault().post(eventObject);
    }

    @Override
    public void onClose() {
        // Takes the first child of the nav host; get(0) throws if the host holds no child
        // fragment, and only a HomeCongressFragment is refreshed.
        Fragment fragment = navHostFragment.getChildFragmentManager().getFragments().get(0);
        if (fragment instanceof HomeCongressFragment) {
            ((HomeCongressFragment) fragment).updateUI();
        }
    }
}

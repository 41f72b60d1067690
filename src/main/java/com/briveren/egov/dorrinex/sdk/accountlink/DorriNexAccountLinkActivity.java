/*
 * Hosts the account-link screens in one container and moves the user between a list, an add and an
 * update fragment. The GOTO_MAPPING_ACCOUNT extra picks the first fragment in onCreate, and the
 * same mode later decides whether leaving returns a result to the caller or restarts on the list.
 * Later screens arrive through the AccountView callbacks and go onto the back stack through
 * showFragment, so back and the up arrow pop them until stack depth and mode call for an exit.
 * Login options come in as a sticky EventBus event while the activity is started, and
 * showLoginScreen forwards them when the user must log in again.
 */
package com.briveren.egov.dorrinex.sdk.accountlink;

import com.briveren.egov.dorrinex.sdk.util.JsonUtils;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.briveren.egov.dorrinex.sdk.accountlink.fragment.DorriNexAccountLinkAddFragment;
import com.briveren.egov.dorrinex.sdk.accountlink.fragment.DorriNexAccountLinkListFragment;
import com.briveren.egov.dorrinex.sdk.accountlink.fragment.DorriNexAccountLinkUpdateFragment;
import com.briveren.egov.dorrinex.sdk.login.DorriNexLoginWebActivity;

import app.core2.IdRes;
import app.core2.LayoutRes;
import app.core2.NetworkActivity;
import app.core2.ResourceIds;
import app.auth.account.AccountLinkData;
import app.auth.account.AccountView;
import p.k0.a.a.a.login.LoginWebOptions;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


public class DorriNexAccountLinkActivity extends NetworkActivity implements AccountView {

    /**
     * Mode taken from the GOTO_MAPPING_ACCOUNT extra: "list", "add", "add:mytv", a JSON value or
     * any other string; it stays empty when the extra is absent, and then onCreate adds no
     * fragment and no add-mode check in the back handling matches.
     */
    public String gotoMappingAccount = "";


    //EventBus
    public LoginWebOptions intentEvent;

    /**
     * ButterKnife.bind in onCreate fills this through DorriNexAccountLinkActivity_ViewBinding, and
     * unbind sets it back to null.
     */
    public FrameLayout containerAccountlink;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.dorrinex_account_link_activity);

        Toolbar mToolbar = findViewById(IdRes.toolbar);
        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        ButterKnife.bind(this);

        // Runs only on a first start, because after recreation the fragment manager restores its
        // own fragments and adding one here would put a duplicate in the container.
        if (savedInstanceState == null) {
            Bundle bundle = getIntent().getExtras();

            if (bundle != null && bundle.containsKey("GOTO_MAPPING_ACCOUNT")) {
                gotoMappingAccount = bundle.getString("GOTO_MAPPING_ACCOUNT");

                Fragment fragment = null;
                // An empty mode adds no fragment, so the container stays blank.
                if (!gotoMappingAccount.isEmpty()) {
                    // A JSON value counts as an add request and opens the add screen directly;
                    // only plain strings reach the switch.
                    if (JsonUtils.isJson(gotoMappingAccount)) {
                        //mapping
                        //ngay vao mapping
                        fragment = new DorriNexAccountLinkAddFragment();
                    } else {
                        switch (gotoMappingAccount) {
                            case "list": {
                                //Vao lisst
                                fragment = new DorriNexAccountLinkListFragment();
                                break;
                            }
                            case "add":
                            case "add:mytv": {
                                //ngay vao mapping
                                fragment = new DorriNexAccountLinkAddFragment();
                                break;
                            }
                            // Unknown modes fall back to the list, so for example "edit" opens the
                            // list fragment.
                            default: {
                                //Ngay vao list
                                fragment = new DorriNexAccountLinkListFragment();
                                break;
                            }
                        }
                    }


                    // The first fragment is not put on the back stack, so the back stack count
                    // covers only screens pushed later by showFragment; in mode "list", pushing
                    // the add screen makes the count 1.
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.add(IdRes.container_accountlink, fragment, null);
                    fragmentTransaction.commit();
                }

            }
        }
    }

    /**
     * Gate read by onBackPressed and the up arrow; while it is false, both are ignored.
     */
    public boolean backEnabled = true;


    /**
     * Replaces this screen with the web login and marks the request as a relogin. When login
     * options have arrived by event, each one is copied under its own extra key and the two super
     * tokens are sent empty; without options only RELOGIN is sent. finish() removes this activity,
     * so back from the login screen does not return here.
     */
    @Override
    public void showLoginScreen() {
        //Intent Login
        Intent intent = new Intent(DorriNexAccountLinkActivity.this, DorriNexLoginWebActivity.class);
        intent.putExtra("RELOGIN", true);
        if (intentEvent != null) {
            intent.putExtra("GET_USER_INFO", intentEvent.getUserInfo);
            intent.putExtra("GET_ID_TOKEN", intentEvent.getIdToken);

            intent.putExtra("GET_COOKIE_OTP", intentEvent.getCookieOtp);

            intent.putExtra("LOGOUT_SDK", intentEvent.logoutSdk);
            intent.putExtra("GOTO_SDK_USER_PROFILE", intentEvent.gotoSdkUserProfile);
            intent.putExtra("GET_ACCESS_TOKEN", intentEvent.getAccessToken);
            intent.putExtra("GET_REFRESH_TOKEN", intentEvent.getRefreshToken);

            intent.putExtra("CLIENT_INFO", intentEvent.clientInfo);

            intent.putExtra("GOTO_AUTHEN_METHOD", intentEvent.authenMethod);
            intent.putExtra("GOTO_MAPPING_ACCOUNT", intentEvent.mappingAccount);

            intent.putExtra("COOKIE_OTP", intentEvent.cookieOtp);

            intent.putExtra("ID_TOKEN_SUPER", "");
            intent.putExtra("REFRESH_TOKEN_SUPER", "");
        }
        startActivity(intent);
        finish();
    }

    /**
     * showFragment reuses an add entry that is already on the back stack instead of pushing a
     * second one.
     */
    @Override
    public void showAccountLinks() {
        DorriNexAccountLinkAddFragment dorriNexAccountLinkAddFragment = new DorriNexAccountLinkAddFragment();
        showFragment(dorriNexAccountLinkAddFragment);
    }

    @Override
    public void showAccountLinkData(AccountLinkData accountLinkData) {
        // The update screen gets the chosen link's data through newInstance.
        Fragment dorriNexAccountLinkUpdateFragment = DorriNexAccountLinkUpdateFragment.newInstance(accountLinkData);
        showFragment(dorriNexAccountLinkUpdateFragment);
    }


    @Override
    public void setLoadingVisible(boolean isShow) {
        if (isShow) {
            backEnabled = true;
        } else {
            backEnabled = false;
        }
    }

    /**
     * This is also the exit path from back handling. "list" restarts this activity on the list.
     * The add modes, and values that are JSON, return mappingResult. Any other value, or
     * an empty one, leaves the activity open.
     */
    @Override
    public void showLinkError() {
        if (gotoMappingAccount != null && !gotoMappingAccount.isEmpty()) {
            if (!JsonUtils.isJson(gotoMappingAccount)) {

                switch (gotoMappingAccount) {
                    case "list": {
                        Intent intent = new Intent(DorriNexAccountLinkActivity.this, DorriNexAccountLinkActivity.class);
                        intent.putExtra("GOTO_MAPPING_ACCOUNT", "list");
                        startActivity(intent);
                        finish();
                        break;
                    }
                    case "add":
                    case "add:mytv": {
                        finishWithResult(mappingResult);
                        break;
                    }
                }
            } else {
                finishWithResult(mappingResult);
            }
        }

    }

    public String getGotoMappingAccount() {
        return gotoMappingAccount;
    }

    /**
     * Brings a screen to the top, keyed by its class name. popBackStackImmediate with flag 0 pops
     * every entry above the latest entry of that name, keeps that entry and returns true, and the
     * instance passed in is then dropped. With no such entry it returns false, and the fragment is
     * added over the current ones and recorded under the tag so that back removes it. Example:
     * with [add, update] on the stack, showFragment(add) pops update and leaves add on top.
     */
    public final void showFragment(Fragment fragment) {
        String fragmentTag = fragment.getClass().getName();

        boolean fragmentPopped = getSupportFragmentManager().popBackStackImmediate(fragmentTag, 0);
        if (!fragmentPopped) {


            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(IdRes.container_accountlink, fragment, null);
            transaction.addToBackStack(fragmentTag);
            transaction.commit();
        }
    }

    /**
     * Sent to the caller by finishWithResult on every exit that returns a result.
     */
    public String mappingResult = "";

    /**
     * Ends the activity with RESULT_OK and puts the given string under GET_MAPPING_ACCOUNT_RESULT;
     * the code is RESULT_OK whichever path calls it, showLinkError included.
     */
    public final void finishWithResult(String requestToken) {
        Intent intentResult = new Intent();

        intentResult.putExtra("GET_MAPPING_ACCOUNT_RESULT", requestToken);

        setResult(RESULT_OK, intentResult);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (!backEnabled)
            return;
        // An empty back stack means only the starting fragment is showing, so the activity
        // finishes with mappingResult.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // Exits instead of popping when two screens are pushed, when a single pushed screen
            // sits over the "add" start, or in "add:mytv" mode at any depth. Example: in mode
            // "list" with add and update pushed, the count is 2, so a toast shows and
            // showLinkError restarts on the list; with only add pushed (count 1), back just pops
            // it.
            if (getSupportFragmentManager().getBackStackEntryCount() == 2 || (getSupportFragmentManager().getBackStackEntryCount() == 1 && gotoMappingAccount.equals("add")) || gotoMappingAccount.equals("add:mytv")) {
                Toast.makeText(this, ResourceIds.dorrinex_str_add_accountlink_susses, Toast.LENGTH_SHORT).show();
                showLinkError();
            } else {
                getSupportFragmentManager().popBackStack();
            }
        } else {
            //finish
            finishWithResult(mappingResult);
        }
    }

    /**
     * Sticky delivery on the main thread means an options event posted before registration in
     * onStart is still handed over when the activity registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onIntentEvent(LoginWebOptions intent) {
        if (intent != null) {
            intentEvent = intent;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // Makes the same decision as onBackPressed, for the toolbar up arrow. A pop or an exit
        // returns true; with an empty back stack the activity finishes and the item still goes on
        // to the superclass.
        if (id == android.R.id.home) {
            if (!backEnabled)
                return true;
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                if (getSupportFragmentManager().getBackStackEntryCount() == 2 || (getSupportFragmentManager().getBackStackEntryCount() == 1 && gotoMappingAccount.equals("add")) || gotoMappingAccount.equals("add:mytv")) {
                    Toast.makeText(this, ResourceIds.dorrinex_str_add_accountlink_susses, Toast.LENGTH_SHORT).show();
                    showLinkError();
                } else {
                    getSupportFragmentManager().popBackStack();
                }
                return true;
            } else {
                finishWithResult(mappingResult);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so options posted while the activity is
        // stopped arrive as sticky events on the next start.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}

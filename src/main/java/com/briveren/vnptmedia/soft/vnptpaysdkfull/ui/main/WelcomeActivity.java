/*
 * Chooses the entry screen from intent extras and stored session data. An "isPhoneExisted" extra
 * leads to password entry for the passed phone, name and avatar. Otherwise a phone stored in
 * SessionManager2 leads to fingerprint login, if the user enabled it and the device can use it, or
 * else to password login. With no stored phone, the extras pick sign-up phone input, login phone
 * input, an early return, or a jump to ActivityHome. The chosen fragment fills the container only
 * when it is empty.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.main;

import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import androidx.fragment.app.FragmentTransaction;

import app.common.log.FingerprintAuthHandler;
import app.util2.WalletUtils;
import app.login.password.PasswordInputFragment;
import app.login.password.PasswordLoginFragment;
import app.login.password.LoginFragment;
import app.login.password.PhoneInputFragment;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.util.AppHelper;

public class WelcomeActivity extends BaseActivity implements FingerprintAuthHandler.FingerprintAuthListener {

    public static final String TAG = WelcomeActivity.class.getName();
    /**
     * Stays null below API 23 (M), since FingerprintManager exists only from that level; the
     * handler is built with it either way.
     */
    public FingerprintManager fingerprintManager;
    public FingerprintAuthHandler fingerprintAuthenticator;
    public KeyguardManager keyguardManager;
    public Fragment fragment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.login_activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintManager = getSystemService(FingerprintManager.class);
        }
        // Built before the fragment choice because WalletUtils.canUseFingerprint takes it together
        // with the keyguard manager. This activity is its listener, though onSuccess does nothing
        // here.
        fingerprintAuthenticator = new FingerprintAuthHandler(fingerprintManager, null, null, this);
        keyguardManager = getSystemService(KeyguardManager.class);
        if (getSupportFragmentManager().findFragmentById(ViewIds.fragment) == null) {
            FragmentTransaction transaction;

            boolean phoneExisted = false,
                    isLogin = false,
                    isPromotion = false,
                    loginForViewMore = false,
                    sessionTimeOut = false;
            // These defaults apply only when there is no intent. getStringExtra returns null for
            // an absent key, so the strings can still be null and are passed on as they are.
            String phoneNumber = "", avatarUrl = "", name = "";
            if (getIntent() != null) {
                phoneExisted = getIntent().getBooleanExtra("isPhoneExisted", false);
                phoneNumber = getIntent().getStringExtra("phoneNumber");
                avatarUrl = getIntent().getStringExtra("avatarUrl");
                name = getIntent().getStringExtra("name");
                sessionTimeOut = getIntent().getBooleanExtra("sessionTimeOut",false);
                isLogin = getIntent().getBooleanExtra("isLogin", false);
                isPromotion = getIntent().getBooleanExtra("isPromotion", false);
                loginForViewMore = getIntent().getBooleanExtra("loginForView", false);

            }
            Bundle params = new Bundle();
            if (phoneExisted) {
                params.putString("phoneNumber", phoneNumber);
                params.putString("avatarUrl", avatarUrl);
                params.putString("name", name);
                params.putBoolean("isPhoneExisted", true);
                fragment = new PasswordInputFragment();
                fragment.setArguments(params);
                transaction = getSupportFragmentManager().beginTransaction();
                // Only this branch adds its transaction to the back stack, so the first back press
                // pops it in onBackPressed instead of reaching super.onBackPressed.
                transaction.addToBackStack((String) null);
            } else {
                // A stored phone number means a returning user: log in by fingerprint or password
                if (SessionManager2.getInstance(this).getPhone() != null && !SessionManager2.getInstance(this).getPhone().equals("")) {
                    // Fingerprint login needs both the stored isFinger preference and a passing
                    // device check through WalletUtils. If either fails, the flow falls back to
                    // PasswordLoginFragment.
                    if (SessionManager2.getInstance(this).isFinger() && WalletUtils.canUseFingerprint(this, keyguardManager, fingerprintAuthenticator)) {
                        fragment = new LoginFragment();
                    } else {
                        fragment = new PasswordLoginFragment();
                    }
                    if(getIntent() != null){
                        // "isSignup" defaults to false. It is forwarded here as a fragment
                        // argument and on the ActivityHome path below as an intent extra.
                        boolean isSignup = getIntent().getBooleanExtra("isSignup",false);
                        params.putBoolean("isSignup",isSignup);
                    }
                    params.putBoolean("sessionTimeOut",sessionTimeOut);
                } else {
                    if (isLogin) {
                        // An "isLogin" launch with no stored phone returns without adding any
                        // fragment, so the container stays empty.
                        return;
                    }
                    if (isPromotion) {
                        // Two classes share the name PhoneInputFragment: the fully qualified one
                        // here comes from the sign-up package, and the imported one below from the
                        // login package.
                        fragment = new app.signup.info.PhoneInputFragment();
                        params.putBoolean("isPromotion", isPromotion);
                    } else if (loginForViewMore) {
                        fragment = new PhoneInputFragment();
                        params.putBoolean("sessionTimeOut",sessionTimeOut);
                    } else {
                        // The remaining case for a user with no stored phone opens ActivityHome
                        // and returns without adding a fragment or calling finish().
                        Intent intent = new Intent(getBaseContext(), ActivityHome.class);
                        if(getIntent() != null) {
                            boolean isSignup = getIntent().getBooleanExtra("isSignup", false);
                            intent.putExtra("isSignup",isSignup);
                        }
                        startActivity(intent);
                        return;
                    }
                }
                // Only the stored-phone, promotion and login-for-view paths reach this point, and
                // each has set fragment. The returns above keep the isLogin and home paths away
                // from here.
                fragment.setArguments(params);
                transaction = getSupportFragmentManager().beginTransaction();
            }
            transaction.replace(ViewIds.fragment, fragment, null);
            transaction.commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onBackPressed() {
        try {
            // Same back handling as LoginActivity: pop a back-stack entry if there is one,
            // otherwise use the default behaviour, and on any exception log it and finish.
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                if (getFragmentManager().isDestroyed()) {
                    return;
                }
                if (getSupportFragmentManager().popBackStackImmediate()) {
                    return;
                }
            }
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, AppHelper.newBuilderFromString(" COMMON ")
                    .append(e.getMessage()).toString());
            finish();
        }

    }

    @Override
    public void onSuccess() {

    }
}

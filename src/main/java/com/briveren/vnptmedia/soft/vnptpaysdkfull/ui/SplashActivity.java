package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import app.splash.SplashTimer;
import app.util2.WalletUtils;

/**
 * The wallet's entry screen, opened by push notifications: it waits briefly, then opens the
 * wallet home (the host's main screen when it has registered one) with the extras it was started
 * with ("message", "FROM_PROMOTIONS", "STEP_CODE" ...). BaseActivity skips its session checks here.
 */
public class SplashActivity extends BaseActivity {

    /** Told when the splash wait is over. */
    public interface SplashCallback {
        void onCancelled();
    }

    public SplashCallback splashCallback;
    private SplashTimer splashTimer;
    private boolean opened;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        ProgressBar progress = new ProgressBar(this);
        root.addView(progress, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);

        splashCallback = new SplashCallback() {
            @Override
            public void onCancelled() {
                openHome();
            }
        };
        splashTimer = new SplashTimer(this, 1500, 500);
        splashTimer.start();
    }

    private void openHome() {
        if (opened || isFinishing()) {
            return;
        }
        opened = true;
        Intent intent = new Intent(this, WalletUtils.homeActivity != null ? WalletUtils.homeActivity : ActivityHome.class);
        if (getIntent() != null && getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        if (splashTimer != null) {
            splashTimer.cancel();
        }
        splashCallback = null;
        super.onDestroy();
    }
}

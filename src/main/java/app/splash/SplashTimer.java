/*
 * A countdown that does nothing on each tick. When the full duration has elapsed, it calls
 * onCancelled on the splash activity's callback if one is set; start() must be called for it to
 * run.
 */
package app.splash;

import android.os.CountDownTimer;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.SplashActivity;

public class SplashTimer extends CountDownTimer {
    public final SplashActivity splashActivity;

    public SplashTimer(SplashActivity splashActivity, long totalMillis, long intervalMillis) {
        super(totalMillis, intervalMillis);
        this.splashActivity = splashActivity;
    }

    @Override
    public void onTick(long millisLeft) {
    }

    @Override
    public void onFinish() {
        SplashActivity.SplashCallback callback = splashActivity.splashCallback;
        if (callback != null) {
            callback.onCancelled();
        }
    }
}

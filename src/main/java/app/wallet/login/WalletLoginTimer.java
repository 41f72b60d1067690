package app.wallet.login;

import android.os.CountDownTimer;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.login.ListWalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.test.LoginActivity;

/**
 * Ends the wait of a successful (test) login: when the time is up the task's progress dialog is
 * dismissed.
 */
public class WalletLoginTimer extends CountDownTimer {
    public final LoginActivity.LoginTask task;
    public final ListWalletUser result;

    public WalletLoginTimer(LoginActivity.LoginTask task, long totalMillis, long intervalMillis, ListWalletUser result) {
        super(totalMillis, intervalMillis);
        this.task = task;
        this.result = result;
    }

    @Override
    public void onTick(long millisLeft) {
    }

    @Override
    public void onFinish() {
        task.progressDialog.dismiss();
    }
}

/*
 * Callback that leaves the bank-selection screen for the home screen when triggered, starting home
 * in a fresh task.
 */
package app.bank.connect.listener;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseBankToConnect;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import app.callback.ActionCallback;

public class ChoseBankOpenHomeListener implements ActionCallback {
    public final ActivityChoseBankToConnect activity;

    public ChoseBankOpenHomeListener(ActivityChoseBankToConnect activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        Intent homeIntent = new Intent(activity, ActivityHome.class);
        // NEW_TASK combined with CLEAR_TASK clears the current task before home starts, so
        // pressing Back cannot return to this screen or the screens beneath it.
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(homeIntent);
    }
}

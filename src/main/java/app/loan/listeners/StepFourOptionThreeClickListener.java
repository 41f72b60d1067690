/*
 * Handles the third contact option on step four. It records pickTarget 3, then opens the contact
 * picker if GET_ACCOUNTS and READ_CONTACTS are both granted, and otherwise asks for both with
 * request code 200.
 */
package app.loan.listeners;

import android.Manifest;
import android.view.View;

import androidx.core.app.ActivityCompat;

import app.common.log.PermissionUtils;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline.ActivityLoanOnlineRegisterStepFour;

public class StepFourOptionThreeClickListener implements View.OnClickListener {

    public final ActivityLoanOnlineRegisterStepFour stepFourActivity;
    public StepFourOptionThreeClickListener(ActivityLoanOnlineRegisterStepFour activity) {

        this.stepFourActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set before branching, so the option is recorded on both paths; only this value tells
        // this listener's permission request apart from the other options.
        stepFourActivity.pickTarget = 3;
        if (PermissionUtils.hasPermissions(stepFourActivity, new String[]{Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS}))
            stepFourActivity.pickContact();
        else
            ActivityCompat.requestPermissions(stepFourActivity, new String[]{Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS}, 200);
    }
}

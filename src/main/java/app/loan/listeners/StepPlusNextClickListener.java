/*
 * Handles the extra step's continue button. It hides the keyboard and opens step two, forwarding
 * the chosen button, eKYC response, data string and loanDataInfo under the same keys that step one
 * used to send them here. Any exception is caught and dropped.
 */
package app.loan.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline.ActivityLoanOnlineRegisterStepPlus;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline.ActivityLoanOnlineRegisterStepTwo;

public class StepPlusNextClickListener implements View.OnClickListener {

    public final ActivityLoanOnlineRegisterStepPlus stepPlusActivity;

    public StepPlusNextClickListener(ActivityLoanOnlineRegisterStepPlus activity) {

        this.stepPlusActivity = activity;
    }

    @Override
    public void onClick(View v) {

        try {
            ActivityLoanOnlineRegisterStepPlus.hideKeyboard((Activity) stepPlusActivity);
            Intent myIntent = new Intent(stepPlusActivity, ActivityLoanOnlineRegisterStepTwo.class);
            // Values are forwarded exactly as held by the activity, with no check at this point.
            myIntent.putExtra("chooseButtonId", stepPlusActivity.chosenButtonId);
            myIntent.putExtra("registerEkycResponse", stepPlusActivity.ekycResponse);
            myIntent.putExtra("strDataInfo", stepPlusActivity.dataInfo);
            myIntent.putExtra("loanDataInfo", stepPlusActivity.loanDataInfo);
            stepPlusActivity.startActivity(myIntent);
        } catch (Exception ignored) {
        }
    }
}

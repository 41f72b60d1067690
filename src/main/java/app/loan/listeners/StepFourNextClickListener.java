/*
 * Handles the step four continue button: it hides the keyboard, then passes the activity to
 * requestBigdataRefer. Any exception from either call is caught and dropped, so a failure ends the
 * click silently.
 */
package app.loan.listeners;

import android.app.Activity;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline.ActivityLoanOnlineRegisterStepFour;

public class StepFourNextClickListener implements View.OnClickListener {

    public final ActivityLoanOnlineRegisterStepFour stepFourActivity;

    public StepFourNextClickListener(ActivityLoanOnlineRegisterStepFour activity) {

        this.stepFourActivity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            ActivityLoanOnlineRegisterStepFour.hideKeyboard((Activity) stepFourActivity);
            ActivityLoanOnlineRegisterStepFour.requestBigdataRefer(stepFourActivity);
        } catch (Exception ex) {
        }
    }
}

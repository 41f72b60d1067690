/*
 * Handles the reply to a common request for step four so that the flow reaches confirmation
 * whether the request succeeded or failed. Success and failure do the same work: if the reply
 * carries dataOutput, Gson parses it into DataOutputInfo and its sign and error code are copied
 * onto the activity, then goToConfirm runs. An error code instead asks the activity to log in
 * again.
 */
package app.loan.listeners;

import android.text.TextUtils;

import api.callback.GetCommonCallback;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.DataOutputInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetCommonResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline.ActivityLoanOnlineRegisterStepFour;

public class StepFourResponseCallback implements GetCommonCallback {

    public final ActivityLoanOnlineRegisterStepFour stepFourActivity;

    public StepFourResponseCallback(ActivityLoanOnlineRegisterStepFour activity) {

        this.stepFourActivity = activity;
    }

    @Override
    public void onSuccess(GetCommonResponse response) {
        try {
            // An empty dataOutput leaves signScoringPhone and errorCodeScoringPhone at their
            // previous values.
            if (!TextUtils.isEmpty(response.getDataOutput())) {
                String strDataOutput = response.getDataOutput();
                DataOutputInfo dataOutputInfo = new Gson().fromJson(strDataOutput, DataOutputInfo.class);
                stepFourActivity.signScoringPhone = dataOutputInfo.getSign();
                stepFourActivity.errorCodeScoringPhone = dataOutputInfo.getErrorCode();
            }
        } catch (Exception ignore) {
        }
        // This call sits outside the try, so confirmation follows even when parsing throws.
        ActivityLoanOnlineRegisterStepFour.goToConfirm(stepFourActivity);
    }

    @Override
    public void onFailure(GetCommonResponse response) {
        try {
            if (!TextUtils.isEmpty(response.getDataOutput())) {
                String strDataOutput = response.getDataOutput();
                DataOutputInfo dataOutputInfo = new Gson().fromJson(strDataOutput, DataOutputInfo.class);
                stepFourActivity.signScoringPhone = dataOutputInfo.getSign();
                stepFourActivity.errorCodeScoringPhone = dataOutputInfo.getErrorCode();
            }
        } catch (Exception ignore) {
        }
        // The failure path mirrors success, so the scoring sign and code from a failed reply are
        // kept as well.
        ActivityLoanOnlineRegisterStepFour.goToConfirm(stepFourActivity);
    }

    @Override
    public void onErrorCode(String errorCode) {
        stepFourActivity.requestLogin(100, true);
    }
}

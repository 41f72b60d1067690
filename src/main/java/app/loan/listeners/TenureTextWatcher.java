/*
 * Validates the loan period field on each change and marks ratePeriodCheck: ACTIVE for whole
 * numbers from 12 to 36, ERROR for other numbers and DEACTIVE for empty text. The check state is
 * set first, and refreshContinueState is then called on every branch.
 */
package app.loan.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline.ActivityLoanOnlineRegisterStepOne;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;

public class TenureTextWatcher implements TextWatcher {

    public final ActivityLoanOnlineRegisterStepOne stepOneActivity;
    public TenureTextWatcher(ActivityLoanOnlineRegisterStepOne activity) {

        this.stepOneActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // the period is valid between 12 and 36
        if(s.length()>0){
            // Example: "24" gives ACTIVE, while "6" and "40" give ERROR; the whole text has to
            // parse as an int.
            if(Integer.parseInt(s.toString())>=12 && Integer.parseInt(s.toString())<=36){
                stepOneActivity.ratePeriodCheck.setState(UIV3TextViewCheckPassWord.CheckPassWordState.ACTIVE);
            }else{
                stepOneActivity.ratePeriodCheck.setState(UIV3TextViewCheckPassWord.CheckPassWordState.ERROR);
            }
        }else{
            stepOneActivity.ratePeriodCheck.setState(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE);
        }
        // Runs after the check state is updated, so the activity sees the new state whenever it
        // recomputes the continue button.
        stepOneActivity.refreshContinueState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

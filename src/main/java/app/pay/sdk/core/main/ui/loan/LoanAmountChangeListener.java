package app.pay.sdk.core.main.ui.loan;

import android.text.Editable;
import android.text.TextWatcher;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline.ActivityLoanOnlineRegisterStepOne;

/**
 * Amount input of the loan request (step one): each change re-checks the amounts and the
 * continue button (refreshContinueState does the checks).
 */
public class LoanAmountChangeListener implements TextWatcher {
    public final ActivityLoanOnlineRegisterStepOne stepOneActivity;

    public LoanAmountChangeListener(ActivityLoanOnlineRegisterStepOne activity) {
        this.stepOneActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        stepOneActivity.refreshContinueState();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

/*
 * Makes a view click act like Back for the register-step activity, reached through the activity
 * field of the held BankAccountLoadTask.
 */
package app.loan.listeners;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline.ActivityLoanOnlineRegisterStepPlus;

public class RegisterStepBackListener implements View.OnClickListener {
    public final ActivityLoanOnlineRegisterStepPlus.BankAccountLoadTask bankAccountLoadTask;
    public RegisterStepBackListener(ActivityLoanOnlineRegisterStepPlus.BankAccountLoadTask bankAccountLoadTask) {
        this.bankAccountLoadTask = bankAccountLoadTask;
    }

    @Override
    public void onClick(View view) {
        // The task's activity field is read at click time, so it must still be non-null when the
        // user clicks.
        bankAccountLoadTask.activity.onBackPressed();
    }
}

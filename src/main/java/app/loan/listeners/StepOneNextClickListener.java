/*
 * Handles the step one continue button. It reads the loan, total, active and month amount fields,
 * strips dots and commas, and stores the parsed numbers in loanDataInfo. It then moves the session
 * date of birth back by the month amount in months and computes an age against today. Ages from 22
 * to 54 move on to the extra step with the collected data; other ages get an error dialog. Any
 * exception ends the click with no message.
 */
package app.loan.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.res2.AppResources;
import app.session.SessionManager2;
import app.text.StringUtils;
import app.ui.dialog4.OneButtonDialog;
import app.util2.WalletUtils;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.LoanDataInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline.ActivityLoanOnlineRegisterStepOne;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline.ActivityLoanOnlineRegisterStepPlus;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

public class StepOneNextClickListener implements View.OnClickListener {

    public final ActivityLoanOnlineRegisterStepOne stepOneActivity;

    public StepOneNextClickListener(ActivityLoanOnlineRegisterStepOne activity) {

        this.stepOneActivity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            ActivityLoanOnlineRegisterStepOne.hideKeyboard(stepOneActivity);
            // Separators are removed before parsing; for example, "1.500.000" and "1,500,000" both
            // become "1500000".
            String strLoanAmount = stepOneActivity.loanAmountInput.getText().replaceAll("\\.", "").replaceAll(",", "");
            strLoanAmount = strLoanAmount.trim();
            String strSumAmount = stepOneActivity.sumAmountView.getText().toString().replaceAll("\\.", "").replaceAll(",", "");
            strSumAmount = strSumAmount.trim();
            // An empty active amount counts as 0, but the other fields have no default, so an
            // empty one makes parseLong throw and the click ends silently.
            String strActiveAmount = "0";
            if (!TextUtils.isEmpty(stepOneActivity.activeAmountInput.getText().toString())) {
                strActiveAmount = stepOneActivity.activeAmountInput.getText().replaceAll("\\.", "").replaceAll(",", "");
                strActiveAmount = strActiveAmount.trim();
            }
            String strMonthAmount = stepOneActivity.monthAmountInput.getText().replaceAll("\\.", "").replaceAll(",", "");
            strMonthAmount = strMonthAmount.trim();

            // Created on first use so the four setters below always have a target.
            if (stepOneActivity.loanDataInfo == null) {
                stepOneActivity.loanDataInfo = new LoanDataInfo();
            }
            stepOneActivity.loanDataInfo.setSumAmount(Long.parseLong(strSumAmount));
            stepOneActivity.loanDataInfo.setLoanAmount(Long.parseLong(strLoanAmount));
            stepOneActivity.loanDataInfo.setActiveAmount(Long.parseLong(strActiveAmount));
            stepOneActivity.loanDataInfo.setMountAmount(Long.parseLong(strMonthAmount));

            String dob = SessionManager2.getInstance(stepOneActivity).getDob();
            // The date of birth is split on slashes into day, month and year; fewer than three
            // parts or a non-number throws.
            String[] arrDob = dob.split("/");
            Calendar now = Calendar.getInstance();
            Calendar calDob = Calendar.getInstance();
            int year = WalletUtils.getYear(WalletUtils.currentTimestamp());
            int month = WalletUtils.getMonth(WalletUtils.currentTimestamp());
            Timestamp timestamp = WalletUtils.currentTimestamp();
            Calendar today = Calendar.getInstance();
            today.setTime(new Date(timestamp.getTime()));
            // now is built from the WalletUtils year and month plus the day of month of
            // WalletUtils.currentTimestamp, not from Calendar's own date.
            now.set(year, month, today.get(Calendar.DAY_OF_MONTH));
            // The three parts go straight into the Calendar fields, with the month part used
            // exactly as written.
            calDob.set(Integer.parseInt(arrDob[2]),// year
                    Integer.parseInt(arrDob[1]),// month
                    Integer.parseInt(arrDob[0]));// day

            // moving the birth date back by the loan term gives the age at the end of the loan
            calDob.add(Calendar.MONTH, ((int) stepOneActivity.loanDataInfo.getMountAmount()) * -1);
            // Example: a month amount of 24 turns 15/06/1990 into 15/06/1988 in the fields set
            // before the age is taken against now.
            int years = WalletUtils.calculateAge(calDob.getTime(), now.getTime());
            // Both ends are inclusive: ages 22 and 54 pass, while 21 and 55 fail.
            if (years >= 22 && years <= 54) {
                // The next screen receives the chosen button, eKYC response, data string and
                // filled loanDataInfo under these keys.
                Intent myIntent = new Intent(stepOneActivity, ActivityLoanOnlineRegisterStepPlus.class);
                myIntent.putExtra("chooseButtonId", stepOneActivity.chosenButtonId);
                myIntent.putExtra("registerEkycResponse", stepOneActivity.ekycResponse);
                myIntent.putExtra("strDataInfo", stepOneActivity.dataInfo);
                myIntent.putExtra("loanDataInfo", stepOneActivity.loanDataInfo);
                stepOneActivity.startActivity(myIntent);
            } else {
                OneButtonDialog dialog = new OneButtonDialog(stepOneActivity);

                dialog.setTitle(stepOneActivity.getString(AppResources.StringIds.error_dialog_title));
                // The message is set only when the dialog exposes a messageView; the title comes
                // from a string resource.
                if (dialog.messageView != null) {
                    String message = "Không đúng số tuổi quy định";
                    dialog.messageView.setText(message);
                }
                dialog.confirmButton.setText(StringUtils.nullToEmpty(""));
                int resId = AppResources.DrawableResources.bkg_uiv3_one_button_green;

                dialog.confirmButton.setBackgroundResource(resId);
                DialogDismissClickListener listener = new DialogDismissClickListener();
                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, listener));
                dialog.show();
            }
        } catch (Exception ignored) {
        }
    }
}

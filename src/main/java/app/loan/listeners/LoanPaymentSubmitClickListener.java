/*
 * Submits the activity's pending cash-out request when the button is clicked and routes the reply.
 * On success, the returned loan info gets the request's repayment type and is handed to the OTP
 * confirmation screen together with the creation info and the request itself. On failure, the user
 * sees a one-button red dialog whose message comes from a code-to-text map, the server's
 * description or a fixed fallback.
 */
package app.loan.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetLoanInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetLoanResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline.ActivityLoanOnlineCashOutConfirmOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline.ActivityLoanOnlinePaymentSubmit;

import p.o.c.w.JsonUtils;
import api.wallet.LoanResponseListener;
import app.res2.AppResources;
import app.text.StringUtils;
import app.ui.dialog4.OneButtonDialog;
import app.util2.AppConstants;

public class LoanPaymentSubmitClickListener implements View.OnClickListener {

    public final ActivityLoanOnlinePaymentSubmit activity;
    public LoanPaymentSubmitClickListener(ActivityLoanOnlinePaymentSubmit activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JsonUtils.sendRequest(activity.cashOutRequest, activity, new LoanResponseListener() {
            @Override
            public void onSuccess(GetLoanResponse response) {
                GetLoanInfo getLoanInfo = response.getData();
                // The repayment type is taken from the request, not from the response, before the
                // info travels on.
                getLoanInfo.setRepaymentType(activity.cashOutRequest.getRepayType());
                Intent myIntent = new Intent(activity, ActivityLoanOnlineCashOutConfirmOtp.class);
                // The receiving screen has to read these three extras back with the same keys.
                myIntent.putExtra("createLoanInfo", activity.createLoanInfo);
                myIntent.putExtra("getLoanInfo", getLoanInfo);
                myIntent.putExtra("cashOutToLoanRequest", activity.cashOutRequest);
                activity.startActivity(myIntent);
            }

            @Override
            public void onFailure(GetLoanResponse response) {
                // Fallback text, kept when neither the map nor the response supplies a non-empty
                // message.
                String message = "Hệ thống đang bận, vui lòng thử lại!";
                try {
                    // a message mapped to the error code wins over the server's description
                    if (TextUtils.isEmpty(AppConstants.mainResponseMessages.get(response.errorCode))) {
                        if (!TextUtils.isEmpty(response.errorDescription)) {
                            message = response.errorDescription;
                        }
                    } else {
                        message = AppConstants.mainResponseMessages.get(response.errorCode);
                    }
                    OneButtonDialog dialog = new OneButtonDialog(activity);

                    dialog.setTitle("");
                    dialog.setMessage(message);
                    dialog.confirmButton.setText(StringUtils.nullToEmpty(""));
                    int resId = AppResources.DrawableResources.bkg_uiv3_one_button_red;

                    dialog.confirmButton.setBackgroundResource(resId);
                    // On the normal path, the button is wired to RetryClickListener through the
                    // dialog's button wrapper.
                    RetryClickListener listener = new RetryClickListener();
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, listener));
                    dialog.show();
                } catch (Exception ignore) {
                    OneButtonDialog dialog = new OneButtonDialog(activity);

                    dialog.setTitle("");
                    dialog.setMessage(message);
                    dialog.confirmButton.setText(StringUtils.nullToEmpty(""));
                    int resId = AppResources.DrawableResources.bkg_uiv3_one_button_red;

                    dialog.confirmButton.setBackgroundResource(resId);
                    DismissClickListener listener = new DismissClickListener();
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, listener));
                    dialog.show();
                }

            }
        });
    }
}

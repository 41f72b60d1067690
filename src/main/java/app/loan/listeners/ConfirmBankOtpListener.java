/*
 * Sends the loan OTP confirmation request when the view is clicked. The request takes the wallet
 * and user ids from SessionManager2, and the phone, loan transaction id and loan case id from the
 * activity's loanDataInfo and loanResponseData. It goes out through JsonUtils.sendRequest with an
 * anonymous callback. On success with data, the OTP screen opens with the create-loan response,
 * the confirm response and the loan info as extras. Failures show a red one-button dialog, and
 * error codes go to WalletUtils.showLoginDialog.
 */
package app.loan.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.ConfirmLoanOtpRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.ConfirmLoanOtpResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.ConfirmLoanResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline.ActivityLoanOnlineBankConfirmOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline.ActivityLoanOnlineConfirmBank;

import p.o.c.w.JsonUtils;
import api.wallet.ConfirmLoanOtpCallback;
import app.util2.WalletUtils;
import app.session.SessionManager2;
import app.ui.dialog4.OneButtonDialog;
import app.util2.AppConstants;
import app.text.StringUtils;
import app.res2.DrawableResources;

public class ConfirmBankOtpListener implements View.OnClickListener {
    public final ActivityLoanOnlineConfirmBank bankActivity;

    public ConfirmBankOtpListener(ActivityLoanOnlineConfirmBank bankActivity) {
        this.bankActivity = bankActivity;
    }

    @Override
    public void onClick(View view) {
        // If loanDataInfo or loanResponseData is null, the lines below throw, and the catch at the
        // end closes the click without sending anything.
        try {
            ConfirmLoanOtpRequest request = new ConfirmLoanOtpRequest();
            // The wallet id is made a String by concatenation. The user id is passed as returned.
            request.setWalletId(SessionManager2.getInstance(bankActivity).getWalletId() + "");
            request.setWalletUserId(SessionManager2.getInstance(bankActivity).getUserId() );
            request.setPhoneNumber(bankActivity.loanDataInfo.getPhoneNumber());
            request.setLoanTransactionId(bankActivity.loanDataInfo.getLoanTransactionId());
            request.setSeabankloanCaseId(bankActivity.loanResponseData.getLoanCaseId());
            request.setSeabankOtpValue("");

            JsonUtils.sendRequest(request, bankActivity, new ConfirmLoanOtpCallback() {
                @Override
                public void onSuccess(ConfirmLoanOtpResponse msg) {
                    ConfirmLoanResponseData data = msg.getData();
                    // With null data, no screen opens and no message is shown.
                    if (data != null ) {
                        Intent intent = new Intent(bankActivity, ActivityLoanOnlineBankConfirmOtp.class);
                        intent.putExtra("createLoanResponseData", bankActivity.loanResponseData);
                        intent.putExtra("confirmLoanResponseData", data);
                        intent.putExtra("loanDataInfo", bankActivity.loanDataInfo);
                        bankActivity.startActivity(intent);
                    }
                }

                @Override
                public void onFailure(ConfirmLoanOtpResponse msg) {
                    // Default text, used when errorCode has no mapped message and errorDescription
                    // is empty.
                    String messageie = "Hệ thống đang bận, vui lòng thử lại!";
                    try {
                        // Priority goes to the message mapped to errorCode in
                        // mainResponseMessages, then errorDescription, then the default. For
                        // example, an unmapped code whose description is "X" shows "X".
                        if (TextUtils.isEmpty(AppConstants.mainResponseMessages.get(msg.errorCode))) {
                            if (!TextUtils.isEmpty(msg.errorDescription)) {
                                messageie = msg.errorDescription;
                            }
                        } else {
                            messageie = AppConstants.mainResponseMessages.get(msg.errorCode);
                        }
                        OneButtonDialog dialog = new OneButtonDialog(bankActivity);
                        dialog.setTitle("");
                        dialog.setMessage(messageie);
                        dialog.confirmButton.setText(StringUtils.toText(""));
                        dialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                        dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new OtpResultClickListener()));
                        dialog.show();
                    } catch (Exception e) {
                        OneButtonDialog dialog = new OneButtonDialog(bankActivity);
                        dialog.setTitle("");
                        dialog.setMessage(messageie);
                        dialog.confirmButton.setText(StringUtils.toText(""));
                        dialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                        dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new OtpFailClickListener()));
                        dialog.show();
                    }
                }

                @Override
                public void onErrorCode(String msg) {
                    // The error code string goes to WalletUtils.showLoginDialog with this
                    // activity. No OneButtonDialog is built for this case.
                    WalletUtils.showLoginDialog(bankActivity, msg);
                }

            });
        } catch (Exception e) {
            //do nothing
        }
    }
}

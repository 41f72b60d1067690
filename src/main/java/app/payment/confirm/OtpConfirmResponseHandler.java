package app.payment.confirm;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentOtpConfirm;
import com.google.gson.Gson;

import app.core.otp.api.WalletDebitTask.DebitCallback;
import app.res2.StringIds;
import app.util2.AppConstants;
import app.util2.WalletUtils;

/**
 * Debit made by the OTP screen's resend: the new otpId replaces the old one, so the next submit
 * confirms the new transaction; a failure leaves for the failure result.
 */
public class OtpConfirmResponseHandler implements DebitCallback {

    public final ActivityPaymentOtpConfirm activity;

    public OtpConfirmResponseHandler(ActivityPaymentOtpConfirm activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CreateTransactionResponse response) {
        DebitObject debitObject = null;
        try {
            debitObject = new Gson().fromJson(response.getData(), DebitObject.class);
        } catch (Exception ignored) {
        }
        if (debitObject == null || debitObject.getOtpId() == null || debitObject.getOtpId().isEmpty()) {
            onFailure(response);
            return;
        }
        activity.otpId = debitObject.getOtpId();
    }

    @Override
    public void onError(String errorCode) {
        WalletUtils.showLoginDialog(activity, errorCode);
    }

    @Override
    public void onFailure(CreateTransactionResponse response) {
        String message = response == null ? null : AppConstants.mainResponseMessages.get(response.getErrorCode());
        activity.navigateToResult(message == null ? activity.getString(StringIds.text_alert_system_error) : message);
    }
}

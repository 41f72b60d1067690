package app.payment.result2;

import android.content.Intent;
import android.text.TextUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentOtpConfirm;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;
import com.google.gson.Gson;

import app.core.otp.api.WalletDebitTask.DebitCallback;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.WalletUtils;

/**
 * Handles the wallet debit of a VETC top-up or a Vietnam Airlines booking (VNA) with the screens
 * that take them after the debit: ActivityPaymentOtpConfirm when the debit asks for its OTP, else
 * ActivityPaymentResult, each with the extras ActivityPaymentOtpConfirm reads and hands on for them.
 */
public class VetcResultHandler implements DebitCallback {

    public final ConfirmClickListener listener;

    public VetcResultHandler(ConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(CreateTransactionResponse response) {
        PaymentFragment fragment = listener.paymentFragment;
        DebitObject debit = new Gson().fromJson(response.getData(), DebitObject.class);
        if (debit == null) {
            onFailure(null);
            return;
        }
        int totalAmount = (int) Math.max(0, fragment.sumAmount - fragment.discountAmount - fragment.channel + fragment.fee2);
        TopupSuccess topupSuccess = new TopupSuccess(totalAmount, "Ví VNPT Pay", "Miễn phí", fragment.discountAmount, debit.getTransactionId(),
                AppHelper.getDayNameLowercase(AppHelper.currentTimeMillis()), fragment.receivePhone, fragment.contactName, (int) fragment.sumAmount, 1);
        topupSuccess.setVoucherValue(fragment.channel);
        boolean otp = !TextUtils.isEmpty(debit.getOtpId());
        Intent intent = new Intent(fragment.getActivity(), otp ? ActivityPaymentOtpConfirm.class : ActivityPaymentResult.class);
        intent.putExtra("paymentType", fragment.paymentType);
        intent.putExtra("topupSuccess", topupSuccess);
        intent.putExtra("sumAmountGiftCard", fragment.channel);
        intent.putExtra("inquirePartnerElectricResponse", fragment.electricResponse);
        intent.putExtra("historyDetail", fragment.historyDetail);
        intent.putExtra("vietNamAirlineData", fragment.getArguments().getSerializable("vietNamAirlineData"));
        if (otp) {
            intent.putExtra("otpId", debit.getOtpId());
            intent.putExtra("createTransactionResponse", fragment.transactionResponse);
        } else {
            intent.putExtra("paymentResult", true);
            if (fragment.electricResponse != null) intent.putExtra("customerId", fragment.electricResponse.getPaymentCode());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        fragment.startActivity(intent);
    }

    @Override
    public void onFailure(CreateTransactionResponse response) {
        String message = response == null ? null : AppConstants.mainResponseMessages.get(response.getErrorCode());
        listener.paymentFragment.dialog.setMessage(message == null ? "Hệ thống đang bận, vui lòng thử lại!" : message);
        listener.paymentFragment.dialog.show();
    }

    @Override
    public void onError(String message) {
        WalletUtils.showLoginDialog(listener.paymentFragment.getActivity(), message);
    }
}

package app.payment.confirm;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentOtpConfirm;

import app.core.otp.api.CoreAppDebitTask.DebitListener;

/** OtpConfirmResponseHandler for the QRCODE_TYPE1 resend, which debits through CoreAppDebitTask. */
public class OtpConfirmResponseHandlerAlt extends OtpConfirmResponseHandler implements DebitListener {

    public OtpConfirmResponseHandlerAlt(ActivityPaymentOtpConfirm activity) {
        super(activity);
    }

    @Override
    public void onErrorCode(String errorCode) {
        onError(errorCode);
    }
}

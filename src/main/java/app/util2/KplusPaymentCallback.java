/*
 * Receives the result of an InquiryTask for a FlightPaymentFragment. On success it opens
 * UIV3KplusPaymentConfirm with the inquiry response and fields taken from the fragment. On failure
 * it shows a one-button dialog carrying the failure message.
 */
package app.util2;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.KPlus.UIV3KplusPaymentConfirm;

import app.tv.task.InquiryTask;
import app.ui.dialog4.OneButtonDialog;

public class KplusPaymentCallback implements InquiryTask.InquiryListener {
    public final FlightPaymentFragment fragment;

    public KplusPaymentCallback(FlightPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInquirySuccess(InquirePartnerResponse data) {
        Intent intent = new Intent(fragment.activity, UIV3KplusPaymentConfirm.class);
        // parseInt needs a plain integer string: "150000" gives 150000, while "150,000", "" or
        // null throws NumberFormatException, which is not caught here.
        intent.putExtra("sumAmount", Integer.parseInt(data.getBillAmount()));
        intent.putExtra("paymentType", "KPLUS");
        intent.putExtra("inquirePartnerResponse", data);
        intent.putExtra("provinceName", "");
        // provinceId and serviceType come from the fragment's serviceInfo, so serviceInfo must be
        // set before the inquiry completes.
        intent.putExtra("provinceId", fragment.serviceInfo.provinceId);
        intent.putExtra("billMonth", "monthRenewName");
        intent.putExtra("serviceType", fragment.serviceInfo.serviceType);
        intent.putExtra("customerId", fragment.customerId);
        fragment.activity.startActivity(intent);
    }

    @Override
    public void onInquiryFailed(String message) {
        OneButtonDialog dialog = new OneButtonDialog(fragment.activity);
        dialog.setTitle("");
        dialog.confirmButton.setText(app.text.StringUtils.a(""));
        // The message view is null-checked, so a dialog without it still shows with only its
        // button.
        if (dialog.messageText != null) {
            dialog.messageText.setText(message);
        }
        dialog.confirmButton.setOnClickListener(
                new OneButtonDialog.DialogButtonListener(dialog, new KplusNoOpClick01()));
        dialog.show();
    }
}

/*
 * Handles the result of a code inquiry started from the parent home page. On success it opens the
 * transaction detail screen and passes the response, the bill amount, the inquiry task's customer
 * and partner codes, and the customer id typed in the page's edit box. On failure it shows a
 * one-button dialog with the error text, and its confirm button is wired through
 * OneButtonDialog.ConfirmClickListener to an EmptyClickListener.
 */
package app.util2;

import android.content.Intent;
import android.widget.TextView;

import app.text.StringUtils;
import app.tv.task.InquiryWithCodeTask.InquiryCodeListener;
import app.ui.dialog4.OneButtonDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vtvcab.UIV3VTVCabTransactionDetail;

public class InquiryResultHandler implements InquiryCodeListener {

    public final com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vtvcab.UIV3VTVCabHomePage parent;

    @Override
    public void onInquirySuccess(InquirePartnerResponse inquirePartnerResponse) {
            Intent intent = new Intent(parent, UIV3VTVCabTransactionDetail.class);
            // The bill amount must be a plain integer string; an empty or decimal value makes
            // parseInt throw NumberFormatException.
            intent.putExtra("sumAmount", Integer.parseInt(inquirePartnerResponse.getBillAmount()));
            intent.putExtra("paymentType", "");
            intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
            intent.putExtra("provinceName", "Dịch vụ VTVcab");
            // The provinceId and serviceType keys carry the task's customer code and partner code.
            intent.putExtra("provinceId", this.parent.inquireTask.customerCode);
            intent.putExtra("billMonth", "");
            intent.putExtra("serviceType", this.parent.inquireTask.partnerCode);
            intent.putExtra("customerId", this.parent.editTextBox.getText().toString());
            this.parent.startActivity(intent);
    }

    @Override
    public void onInquiryFailed(String errorMessage) {
        String message = errorMessage;
        OneButtonDialog dialog = new OneButtonDialog(parent);
        dialog.setMessage("");
        TextView contentText = dialog.messageView;
        // messageView may be null, so the error text is set only when that view exists.
        if (contentText != null) {
            contentText.setText(message);
        }
        dialog.confirmButton.setText(StringUtils.normalize(""));
        EmptyClickListener clickListener = new EmptyClickListener();
        dialog.confirmButton.setOnClickListener(new OneButtonDialog.ConfirmClickListener(dialog, clickListener));
        dialog.show();
    }

    public InquiryResultHandler(com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vtvcab.UIV3VTVCabHomePage parent) {
        this.parent = parent;
    }
}

/*
 * Looks up a customer's partner bill on a background thread and reports the outcome to an
 * InquiryListener on the UI thread. A loading dialog is shown in onPreExecute and hidden in
 * onPostExecute or onCancelled. doInBackground returns the raw service reply as text, and
 * onPostExecute parses it as JSON into InquirePartnerResponse. It then chooses among success, the
 * no-debt failure and the invalid-customer-code failure. A reply that cannot be parsed shows an
 * error dialog instead and never reaches the listener.
 */
package app.tv.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.res2.StringIds;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceCommon;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import app.common.dialog.loading.LoadingDialog;
import app.ui.dialog4.MessageDialog;
import app.callback.ActionCallback;

public class InquiryTask extends AsyncTask<String, Void, String> {

    public interface InquiryListener {
        public void onInquirySuccess(InquirePartnerResponse result);

        public void onInquiryFailed(String message);
    }

    public LoadingDialog progressDialog;
    public String partnerCode;
    public String customerCode;
    public String paymentCode;
    public InquiryListener listener;
    public Context context;


    /**
     * Each code must be non-null, since trim is called on it here. The context is kept so
     * onPostExecute can build the error dialog.
     */
    public InquiryTask(String partnerCode, String customerCode, String paymentCode, Context context, InquiryListener listener) {
        this.partnerCode = partnerCode.trim();
        this.customerCode = customerCode.trim();
        this.paymentCode = paymentCode.trim();
        this.context = context;
        this.progressDialog = new LoadingDialog(context);
        this.listener = listener;
    }

    @Override
    public void onPreExecute() {
        progressDialog.show();
        super.onPreExecute();
    }

    @Override
    public String doInBackground(String... params) {

        String result = "";
        result = TvServiceCommon.getInquirePartner(partnerCode, customerCode, paymentCode);

        Log.e("------OUT", result);
        return result;
    }

    /**
     * AsyncTask calls this instead of onPostExecute after cancellation, so the dialog has to be
     * hidden here too.
     */
    @Override
    public void onCancelled() {
        progressDialog.hide();
    }

    @Override
    public void onPostExecute(String result) {
        progressDialog.hide();

        // Both sides are always evaluated. With a null reply, equalsIgnoreCase(null) returns
        // false, so isAllow is false and control drops to the final failure call.
        boolean isAllow = result != null & !"".equalsIgnoreCase(result);

        if (isAllow == true) {
            InquirePartnerResponse data = null;
            ObjectMapper apiBuilder = new ObjectMapper(null, null, null);
            // A parse failure is only logged; data stays null and the dialog branch below handles
            // it.
            try {
                data = apiBuilder.readValue(result, InquirePartnerResponse.class);
            } catch (IOException ioe) {
                Log.e("-----LOI: ", ioe.getMessage());
            }

            // Returning from this branch means the listener is not called for an unparseable
            // reply.
            if (data == null) {
                MessageDialog messageDialog = new MessageDialog(context);
                messageDialog.setButtonText(context.getResources().getString(StringIds.dialog_ok_button));
                messageDialog.setTitle(context.getResources().getString(StringIds.error_dialog_title));
                messageDialog.setMessage("Không tìm thấy dữ liệu");

                ActionCallback actionCallback = new EmptyDialogCallback();
                messageDialog.okButton.setOnClickListener(new MessageDialog.ButtonClickListener(messageDialog, actionCallback));
                messageDialog.show();

                return;
            }

            // Only response code 00, in any letter case, can succeed. Any other code leaves this
            // if and reaches the final invalid-customer-code call.
            if ("00".equalsIgnoreCase(data.getResponseCode())) {
                if (data.getBillAmount() != null) {
                    // The amount is compared as text, so only the exact string 0 means nothing is
                    // owed. For example, 150000 reaches onInquirySuccess while 0 reaches the
                    // no-debt failure.
                    if (!data.getBillAmount().equalsIgnoreCase("0")) {
                        progressDialog.hide();
                        if (listener != null) listener.onInquirySuccess(data);
                        return;
                    }

                    if (listener != null) listener.onInquiryFailed("Khách hàng không còn nợ");
                    return;
                }

                if (listener != null)
                    listener.onInquiryFailed("Mã khách hàng không đúng.\nBạn vui lòng kiểm tra lại");

                return;
            }
        }

        if (listener != null)
            listener.onInquiryFailed("Mã khách hàng không đúng.\nBạn vui lòng kiểm tra lại");

    }

}

/*
 * Runs the same partner bill inquiry as InquiryTask on a background thread, but reports every
 * failure through the InquiryCodeListener rather than a dialog. A loading dialog is shown in
 * onPreExecute and hidden in onPostExecute or onCancelled. The raw reply is logged through
 * AppHelper under this class's TAG, then parsed in onPostExecute into InquirePartnerResponse.
 * Response code 00 with a non-zero bill amount succeeds. Other response codes are turned into a
 * message through AppConstants.partnerResponseMessages.
 */
package app.tv.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.common.log.Logger;
import app.util.AppHelper;
import app.util2.AppConstants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceCommon;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import app.common.dialog.loading.LoadingDialog;

public class InquiryWithCodeTask extends AsyncTask<String, Void, String> {

    /**
     * Fully qualified class name, used as the log tag.
     */
    public static final String TAG = InquiryWithCodeTask.class.getName();

    public interface InquiryCodeListener {
        public void onInquirySuccess(InquirePartnerResponse result);

        public void onInquiryFailed(String message);
    }

    public LoadingDialog progressDialog;
    public String partnerCode;
    public String customerCode;
    public String paymentCode;
    public InquiryCodeListener listener;


    /**
     * All three codes must be non-null because they are trimmed. The context is used only to
     * create the loading dialog.
     */
    public InquiryWithCodeTask(String partnerCode, String customerCode, String paymentCode, Context context, InquiryCodeListener listener) {
        this.partnerCode = partnerCode.trim();
        this.customerCode = customerCode.trim();
        this.paymentCode = paymentCode.trim();
        this.listener = listener;
        this.progressDialog = new LoadingDialog(context);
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
        AppHelper.sendConcatToSink("------OUT", result, TAG, Logger.LogCategory.UI);
        return result;
    }

    /**
     * Runs in place of onPostExecute once the task is cancelled, so the dialog is hidden here as
     * well.
     */
    @Override
    public void onCancelled() {
        progressDialog.hide();
    }

    @Override
    public void onPostExecute(String result) {
        progressDialog.hide();

        // A null or empty reply makes isAllow false and leads to the default failure message at
        // the end.
        boolean isAllow = result != null & !"".equalsIgnoreCase(result);

        if (isAllow == true) {
            InquirePartnerResponse data = null;
            ObjectMapper apiBuilder = new ObjectMapper(null, null, null);
            try {
                data = apiBuilder.readValue(result, InquirePartnerResponse.class);

            } catch (IOException ioe) {
                Log.e("-----LOI: ", ioe.getMessage());
            }

            // Covers a reply that failed to parse. Unlike InquiryTask, the listener receives the
            // invalid-customer-code message here.
            if (data == null) {
                if (listener != null)
                    listener.onInquiryFailed("Mã khách hàng không đúng.\nBạn vui lòng kiểm tra lại");
                return;
            }

            if ("00".equalsIgnoreCase(data.getResponseCode())) {
                if (data.getBillAmount() != null) {
                    // Exact text comparison: a bill amount of 0 reports the no-debt failure, and
                    // any other non-null text reports success.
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
            } else {
                if (listener != null) {
                    // Known response codes map to their own message, others fall back to the default one
                    String errorCodeString = AppConstants.partnerResponseMessages.get(data.getResponseCode());
                    // A code missing from the map, or mapped to null, gets the default
                    // invalid-customer-code message.
                    if (errorCodeString == null) {
                        errorCodeString = "Mã khách hàng không đúng.\nBạn vui lòng kiểm tra lại";
                    }
                    listener.onInquiryFailed(errorCodeString);
                }
                return;
            }
        }

        if (listener != null)
            listener.onInquiryFailed("Mã khách hàng không đúng.\nBạn vui lòng kiểm tra lại");

    }

}

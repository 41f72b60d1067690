/*
 * Runs the OTP-confirmed debit call off the main thread behind a loading dialog and reports the
 * status response to a StatusListener. onPreExecute shows the dialog, and doInBackground calls
 * WalletService with the stored request. onPostExecute dismisses the dialog and routes the result
 * by error code. Codes 111, 112 and 900 open the login dialog instead of calling the listener.
 */
package app.core.otp.api;

import android.content.Context;
import android.os.AsyncTask;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequestWithOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentOtpConfirm;

import app.wallet.api.WalletService;
import app.util2.WalletUtils;

public class CheckStatusTask extends AsyncTask<String, Integer, CheckTransactionStatusResponseV2> {
    public StatusListener listener;
    public final CoreAppDebitRequestWithOtp request;
    public Context context;
    public app.common.dialog.loading.LoadingDialog progressDialog;

    /**
     * Called back from onPostExecute; the login dialog opens on the task's context, which must be
     * an Activity.
     */
    public interface StatusListener {
        void onSuccess(CheckTransactionStatusResponseV2 response);

        void onFailure(CheckTransactionStatusResponseV2 response);
    }

    public CheckStatusTask(CoreAppDebitRequestWithOtp request, Context context, StatusListener listener) {
        this.request = request;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onCancelled() {
        // Relies on onPreExecute having already created the dialog.
        progressDialog.dismiss();
    }

    @Override
    public void onPreExecute() {
        progressDialog = new app.common.dialog.loading.LoadingDialog(context);
        progressDialog.show();
    }

    @Override
    public CheckTransactionStatusResponseV2 doInBackground(String... params) {
        // Uses a new WalletService for each run. The String params given to execute are not used.
        return new WalletService().coreAppDebitDiscountMerchantWithOtp(request);
    }

    @Override
    public void onPostExecute(CheckTransactionStatusResponseV2 data) {
        progressDialog.dismiss();
        if (data != null) {
            if (data.getErrorCode().equals("111") || data.getErrorCode().equals("112") || data.getErrorCode().equals("900")) {
                // The login dialog is shown only when a listener is set. The listener itself is
                // not called for these codes.
                if (listener != null) {
                    String mess = data.getErrorCode();
                    WalletUtils.showLoginDialog((android.app.Activity) context, mess);
                }
            } else if (listener != null) {
                // Only "00" is success; every other code goes to onFailure.
                if (data.getErrorCode().equals("00"))
                    listener.onSuccess(data);
                else
                    listener.onFailure(data);
            }
        } else if (listener != null) {
            // A null result is still passed to onFailure, so listeners must accept null.
            listener.onFailure(data);
        }
    }
}

/*
 * Runs an OTP-confirmed debit on an AsyncTask. onPreExecute shows a loading dialog on the UI
 * thread, and doInBackground calls WalletService.coreAppDebitWithOtp with the stored request.
 * onPostExecute then dismisses the dialog and routes the response. Codes 111, 112 and 900 open the
 * login dialog, 00 goes to onSuccess and any other code to onFailure.
 */
package app.core.otp.api;

import android.content.Context;
import android.os.AsyncTask;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequestWithOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;

import app.util2.WalletUtils;
import app.wallet.api.WalletService;
import app.common.dialog.loading.LoadingDialog;

/**
 * OTP-confirmed debit; the result goes to the callback, the login dialog opens on the context
 * (an Activity).
 */
public class OtpDebitTask extends AsyncTask<String, Integer, CheckTransactionStatusResponseV2> {
    public OtpCallback listener;
    public final CoreAppDebitRequestWithOtp request;
    /**
     * Created in onPreExecute, which AsyncTask runs before the background step, so onCancelled and
     * onPostExecute find it set.
     */
    public LoadingDialog progressDialog;
    public Context context;


    public interface OtpCallback {
        void onSuccess(CheckTransactionStatusResponseV2 response);

        void onFailure(CheckTransactionStatusResponseV2 response);
    }

    public OtpDebitTask(CoreAppDebitRequestWithOtp request, Context context, OtpCallback callback) {
        this.request = request;
        this.listener = callback;
        this.context = context;
    }

    @Override
    public void onCancelled() {
        progressDialog.dismiss();
    }

    @Override
    public void onPreExecute() {
        progressDialog = new LoadingDialog(context);
        progressDialog.show();
    }

    @Override
    public CheckTransactionStatusResponseV2 doInBackground(String... params) {
        // The execute() arguments are ignored; the request comes from the constructor.
        WalletService service = new WalletService();
        CheckTransactionStatusResponseV2 response = service.coreAppDebitWithOtp(request);
        return response;
    }

    @Override
    public void onPostExecute(CheckTransactionStatusResponseV2 response) {
        progressDialog.dismiss();

        if (response != null) {
            // The constant-first equals keeps a null error code out of this branch; such a
            // response also fails the 00 check and ends in onFailure(response).
            if ("111".equals(response.getErrorCode()) ||
                    "112".equals(response.getErrorCode()) ||
                    "900".equals(response.getErrorCode())) {
                if (listener != null) {
                    WalletUtils.showLoginDialog((android.app.Activity) context, response.getErrorCode());
                }
            } else {
                if (listener != null) {
                    // Only 00 counts as success, and no balance update is made on this path.
                    if ("00".equals(response.getErrorCode())) {
                        listener.onSuccess(response);
                    } else {
                        listener.onFailure(response);
                    }
                }
            }
        } else {
            listener.onFailure(null);
        }

    }
}

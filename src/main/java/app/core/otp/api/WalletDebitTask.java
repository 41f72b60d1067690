/*
 * Runs WalletService.coreAppDebitWithDiscount on an AsyncTask with the constructor's request,
 * showing a loading dialog from onPreExecute until onPostExecute or onCancelled. On the UI thread,
 * codes 111, 112 and 900 go to onError as strings and 00 goes to onSuccess. Other codes go to
 * onFailure with the response, and a null response or code goes to onFailure(null).
 */
package app.core.otp.api;

import android.content.Context;
import android.os.AsyncTask;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;

import app.wallet.api.WalletService;
import app.common.dialog.loading.LoadingDialog;

public class WalletDebitTask extends AsyncTask<String, Integer, CreateTransactionResponse> {
    public DebitCallback listener;
    public final CoreAppDebitRequest request;
    public LoadingDialog progressDialog;
    public Context context;


    /**
     * With a non-null listener, each completed run calls exactly one of these.
     */
    public interface DebitCallback {
        void onSuccess(CreateTransactionResponse response);
        void onError(String errorCode);
        void onFailure(CreateTransactionResponse response);
    }

    public WalletDebitTask(CoreAppDebitRequest request, Context context, DebitCallback callback) {
        this.request = request;
        this.listener = callback;
        this.context= context;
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
    public CreateTransactionResponse doInBackground(String... params) {
        WalletService service = new WalletService();
        CreateTransactionResponse response = service.coreAppDebitDiscount(request);
        return response;
    }

    @Override
    public void onPostExecute(CreateTransactionResponse response) {
        progressDialog.dismiss();
        // The null checks run before any equals call, so a missing code goes to onFailure(null)
        // rather than throwing.
        if (response != null && response.getErrorCode() != null) {
            if (response.getErrorCode().equals("111") ||
                    response.getErrorCode().equals("112") ||
                    response.getErrorCode().equals("900")) {
                if (listener != null) {
                    listener.onError(response.getErrorCode());
                }
            } else {
                if (listener != null) {
                    // Only 00 counts as success here, and no balance is updated before onSuccess.
                    if (response.getErrorCode().equals("00")) {
                        listener.onSuccess(response);
                    } else {
                        listener.onFailure(response);
                    }
                }
            }
        } else {
            if (listener != null) {
                listener.onFailure(null);
            }
        }

    }
}

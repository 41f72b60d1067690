/*
 * Fetches member information for a prebuilt GetMemberInfoRequest on a background thread. It
 * reports either the member id or a failure message to a MemberInfoListener. A loading dialog is
 * shown before the call and hidden in onPostExecute or onCancelled. onPostExecute parses the raw
 * reply into GetMemberInfoResponse and branches on its error code message. Code 101 yields
 * onMemberFound, any other non-null code forwards the reply's description, and a null code, empty
 * reply or parse failure gives the invalid-account message.
 */
package app.tv.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetMemberInfoRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetMemberInfoResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceCommon;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import app.common.dialog.loading.LoadingDialog;

public class MemberInfoTask extends AsyncTask<String, Void, String> {

    public interface MemberInfoListener {
        public void onMemberInfoFailed(String message);

        public void onMemberFound(String id);
    }

    public LoadingDialog progressDialog;
    public GetMemberInfoRequest request;
    public MemberInfoListener listener;

    public MemberInfoTask(String credential, String password, GetMemberInfoRequest request, Context context, MemberInfoListener listener) {
        credential.trim();
        password.trim();

        this.request = request;

        this.progressDialog = new LoadingDialog(context);
        this.listener = listener;
    }

    @Override
    public void onPreExecute() {
        progressDialog.show();
        super.onPreExecute();
    }

    /**
     * The varargs are unused; only the request passed to the constructor is sent.
     */
    @Override
    public String doInBackground(String... params) {

        String result = "";

        result = TvServiceCommon.getMemberInfo(request);

        Log.e("------OUT", result);
        return result;
    }

    @Override
    public void onCancelled() {
        progressDialog.hide();
    }

    @Override
    public void onPostExecute(String result) {
        progressDialog.hide();

        // Both operands are evaluated, and equalsIgnoreCase(null) returns false, so a null reply
        // just skips to the final failure call.
        boolean isAllow = result != null & !"".equalsIgnoreCase(result);

        if (isAllow == true) {
            GetMemberInfoResponse data = null;
            ObjectMapper apiBuilder = new ObjectMapper(null, null, null);
            try {
                data = apiBuilder.readValue(result, GetMemberInfoResponse.class);

            } catch (IOException ioe) {
                Log.e("-----LOI: ", ioe.getMessage());
            }

            if (data == null) {
                if (listener != null)
                    listener.onMemberInfoFailed("Tài khoản không đúng.\nBạn vui lòng kiểm tra lại");
                return;
            }

            // Entered for a null code or for 101. The inner check separates the two cases, since
            // only 101 leads to a member id.
            if (data.getErrorCodeMessage() == null || data.getErrorCodeMessage().equalsIgnoreCase("101")) {
                if (data.getErrorCodeMessage() != null) {
                    progressDialog.hide();
                    if (listener != null)
                        listener.onMemberFound(data.getGetMemberInfoResponse().getData().getId());
                    return;
                }

                if (listener != null)
                    listener.onMemberInfoFailed("Tài khoản không đúng.\nBạn vui lòng kiểm tra lại");

            } else {
                // Any other code forwards the reply's own error description instead of a fixed
                // message.
                if (listener != null)
                    listener.onMemberInfoFailed(data.getErrorDescMessage());
            }

            return;

        }

        if (listener != null)
            listener.onMemberInfoFailed("Tài khoản không đúng.\nBạn vui lòng kiểm tra lại");

    }

}

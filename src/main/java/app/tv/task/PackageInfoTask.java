/*
 * Loads product package details for a GetProductInfoRequest on a background thread and hands the
 * parsed GetProductInfoResponse to a PackageInfoListener. Unlike the inquiry tasks, parsing
 * happens in doInBackground through app.json.JsonParser, so onPostExecute receives either a
 * response object or null. A null result is only logged, because the listener has no failure
 * callback.
 */
package app.tv.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.common.log.Logger;
import app.util.AppHelper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetProductInfoRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetProductInfoResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceCommon;

import com.fasterxml.jackson.databind.ObjectMapper;

import app.json.JsonParser;
import app.common.dialog.loading.LoadingDialog;

public class PackageInfoTask extends AsyncTask<String, Void, GetProductInfoResponse> {

    public interface PackageInfoListener {
        public void onPackageInfoLoaded(GetProductInfoResponse result);
    }

    public LoadingDialog progressDialog;
    public GetProductInfoRequest request;
    public PackageInfoListener listener;

    public PackageInfoTask(Context context, GetProductInfoRequest request, PackageInfoListener listener) {
        this.progressDialog = new LoadingDialog(context);
        this.request = request;
        this.listener = listener;
    }

    public static final String TAG = PackageInfoTask.class.getName();

    @Override
    public void onPreExecute() {
        progressDialog.show();
        super.onPreExecute();
    }

    @Override
    public GetProductInfoResponse doInBackground(String... params) {

        // Stays null for an empty or null reply and for any parse exception; onPostExecute logs
        // that case as no data.
        GetProductInfoResponse pkgInfo = null;

        String result = "";

        result = TvServiceCommon.getPackageInfo(request);

        Log.e("---RESULT", result);

		/*	parse Json	*/

        boolean isAllow = result != null & !"".equalsIgnoreCase(result);

        if (isAllow == true) {
            new ObjectMapper(null, null, null);
            try {
                JsonParser parser = new JsonParser();
                pkgInfo = parser.fromJson(result, GetProductInfoResponse.class);
            } catch (Exception e) {
                AppHelper.logExceptionMessageToSinkAlt(e, AppHelper.newBuilderFromString("-----LOI: "), TAG, Logger.LogCategory.UI);
            }
        }
        return pkgInfo;
    }

    /**
     * Clears the request reference and hides the dialog, since onPostExecute does not run after
     * cancellation.
     */
    @Override
    public void onCancelled() {
        request = null;
        progressDialog.hide();
    }

    @Override
    public void onPostExecute(GetProductInfoResponse result) {
        progressDialog.hide();
        // The listener only hears about success. With no listener set, the no-data line is logged
        // even when the result is valid.
        if (result != null) {
            if (listener != null) {
                listener.onPackageInfoLoaded(result);
                return;
            }
        }
        Logger.log(TAG, Logger.LogCategory.UI, "Không tìm thấy dữ liệu!");

    }

}

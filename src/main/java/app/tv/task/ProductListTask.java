/*
 * Loads the list of products for a GetListProductRequest on a background thread and passes it to a
 * ProductListListener when it is non-empty. doInBackground fetches the raw reply, parses it with
 * app.json.JsonParser into GetListProductResponse, and extracts the inner product data.
 * onPostExecute hides the loading dialog, then either calls the listener or logs a no-data line.
 */
package app.tv.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.common.log.Logger;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetListProductRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetListProductResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceCommon;

import java.util.ArrayList;
import java.util.List;

import app.json.JsonParser;
import app.common.dialog.loading.LoadingDialog;

public class ProductListTask extends AsyncTask<String, Void, List<ProductData>> {

    public interface ProductListListener {
        public void onProductsLoaded(List<ProductData> products);
    }

    public LoadingDialog progressDialog;
    public GetListProductRequest request;
    public ProductListListener listener;

    public ProductListTask(Context context, GetListProductRequest request, ProductListListener listener) {
        this.progressDialog = new LoadingDialog(context);
        this.request = request;
        this.listener = listener;
    }

    public static final String TAG = ProductListTask.class.getName();

    @Override
    public void onPreExecute() {
        progressDialog.show();
        super.onPreExecute();
    }

    @Override
    public List<ProductData> doInBackground(String... params) {

        String result = "";

        // Starts as an empty list, so an empty reply, a missing inner response or a parse
        // exception all return an empty list rather than null.
        List<ProductData> listProducts = new ArrayList<>();

        result = TvServiceCommon.getListProducts(request);

        Log.e("===Result", result);

		/*	parse Json	*/

        boolean isAllow = result != null & !"".equalsIgnoreCase(result);

        if (isAllow == true) {
            try {
                JsonParser parser = new JsonParser();

                GetListProductResponse pkgInfo = parser.fromJson(result, GetListProductResponse.class);

                // Checks the outer and inner response separately, because either can be absent in
                // a parsed reply.
                if (pkgInfo == null || pkgInfo.getGetProductListResponse() == null) {
                    return listProducts;
                } else {
                    // The assignment is the last step in the try, so an exception earlier leaves
                    // the empty list in place.
                    listProducts = pkgInfo.getGetProductListResponse().getData();
                }

            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
        }
        return listProducts;
    }

    @Override
    public void onCancelled() {
        progressDialog.hide();
    }

    @Override
    public void onPostExecute(List<ProductData> result) {
        progressDialog.hide();
        // Null and empty lists are treated alike. Only a list with at least one product reaches
        // the listener, so listeners never receive an empty list.
        if (result != null && result.size() > 0) {
            if (listener != null) listener.onProductsLoaded(result);
        } else
            Logger.log(TAG, Logger.LogCategory.UI, "Không tìm thấy dữ liệu!");

    }

}

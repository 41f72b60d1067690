/*
 * Handles a tap on a MyTV service row. It requests the product's package info through
 * PackageInfoTask and, once that loads, opens the package-choice screen. The screen receives the
 * product, its packages and the customer and member values taken from the adapter. A new request
 * and task are created on every click.
 */
package mytv.service;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetProductInfoRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetProductInfoResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mytv.UIV3MyTvChosePackageOfService;

import java.io.Serializable;

import app.tv.task.PackageInfoTask;

public class MyTvServiceClickListener implements View.OnClickListener {
    public final int position;
    public final MyTvServiceAdapter adapter;

    public MyTvServiceClickListener(MyTvServiceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // With a null product list, the click does nothing.
        if (adapter.productList != null) {
            // Fixed request values are combined with the tapped product's id, its type converted
            // to a string, and an empty last argument.
            GetProductInfoRequest getProductInfoRequest = new GetProductInfoRequest("get_product_info", "1.0.6", "2380", "40",
                    adapter.productList.get(position).getProduct_id(), "" + adapter.productList.get(position).getProduct_type(), "");
            // The task is stored on the adapter, replacing any earlier one.
            adapter.productTask = new PackageInfoTask(adapter.context, getProductInfoRequest, new PackageInfoTask.PackageInfoListener() {
                @Override
                public void onPackageInfoLoaded(GetProductInfoResponse response) {
                    // The position was fixed at bind time, so the callback reads whichever item
                    // sits at that index when the response arrives.
                    adapter.selectedProduct = adapter.productList.get(position);
                    Intent i = new Intent(adapter.context, UIV3MyTvChosePackageOfService.class);
                    i.putExtra("packageDataItem", adapter.selectedProduct);
                    // The package list is added only when the response, its inner response and its
                    // data are all non-null; otherwise the screen opens without a "productList"
                    // extra.
                    if (response != null && response.getGetProductInfoResponse() != null && response.getGetProductInfoResponse().getData() != null) {
                        i.putExtra("productList", (Serializable) response.getGetProductInfoResponse().getData().getsPackage());
                    }
                    i.putExtra("customerId", adapter.customerId);
                    i.putExtra("memberId", adapter.memberId);
                    i.putExtra("memberKey", adapter.memberKey);
                    i.putExtra("productId", adapter.productList.get(position).getProduct_id());
                    // The product type is sent as a string, matching the form used in the request.
                    i.putExtra("productType", "" + adapter.productList.get(position).getProduct_type());
                    i.putExtra("expiredDate", adapter.productList.get(position).getExpiredate());
                    adapter.context.startActivity(i);
                }
            });

            // The intent is built and the screen started only inside the callback, after the task
            // delivers its result.
            adapter.productTask.execute();
        }
    }
}

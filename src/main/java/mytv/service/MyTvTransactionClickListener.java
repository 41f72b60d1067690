/*
 * Opens the MyTV transaction detail screen for a tapped package. It passes the package at the
 * captured position together with the product, customer, member, product id and type, and expiry
 * values held by MyTvPackageAdapter.
 */
package mytv.service;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mytv.UIV3MyTVNetTransactionDetail;

import java.io.Serializable;

public class MyTvTransactionClickListener implements View.OnClickListener {
    public final int position;
    public final MyTvPackageAdapter adapter;

    public MyTvTransactionClickListener(MyTvPackageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(adapter.context, UIV3MyTVNetTransactionDetail.class);
        // With a null package list, the intent is created but never started, so the click has no
        // effect.
        if (adapter.packages != null) {
            i.putExtra("productPackage", ((Serializable) adapter.packages.get(position)));
            i.putExtra("packageDataItem", adapter.selectedProduct);
            i.putExtra("customerId", adapter.customerId);
            i.putExtra("memberId", adapter.memberId);
            i.putExtra("memberKey", adapter.memberKey);
            i.putExtra("productId", adapter.productId);
            i.putExtra("productType", adapter.productType);
            i.putExtra("expiredDate", adapter.expiredDate);
            adapter.context.startActivity(i);
        }
    }
}

/*
 * Created by SupplierAdapter for each bound item, it passes the captured supplier to the adapter's
 * listener through SupplierSelectListener, which SupplierListener extends; that listener must be
 * set before taps arrive.
 */
package app.recharge.grid;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Supplier.SupplierValue;

import app.recharge.buycard.SupplierSelectListener;

public class SupplierClickListener implements View.OnClickListener {
    public final SupplierAdapter adapter;
    public final SupplierValue supplier;

    public SupplierClickListener(SupplierAdapter adapter, SupplierValue supplier) {
        this.adapter = adapter;
        this.supplier = supplier;
    }

    @Override
    public void onClick(View view) {
        ((SupplierSelectListener) adapter.listener).onSupplierSelected(supplier);
    }
}

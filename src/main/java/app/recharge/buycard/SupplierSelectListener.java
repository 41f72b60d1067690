package app.recharge.buycard;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Supplier.SupplierValue;

/** Implemented by a SupplierAdapter listener that takes the tapped supplier. */
public interface SupplierSelectListener {
    void onSupplierSelected(SupplierValue supplier);
}

package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Supplier;

import java.util.ArrayList;
import java.util.List;

/**
 * The card suppliers of the buy-card grid, in grid order (the same order as the default price
 * lists of BuyCardFragment: VNP, MB, VTL).
 */
public class SupplierCommon {

    public static SupplierValue of(String supplier, String value) {
        SupplierValue item = new SupplierValue();
        item.setSupplier(supplier);
        item.setValue(value);
        return item;
    }

    public static List<SupplierValue> getValues() {
        List<SupplierValue> list = new ArrayList<>();
        list.add(of("VinaPhone", "VNP"));
        list.add(of("MobiFone", "MB"));
        list.add(of("Viettel", "VTL"));
        return list;
    }
}

/*
 * Holds one supplier entry as a pair of mutable strings, supplier and value, both public and also
 * reachable through plain getters and setters, each null until set.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Supplier;

/**
 * Ứng với 1 nhà cung cấp
 */
public class SupplierValue {
    public  String supplier ;

    public String getSupplier() {
        return supplier;
    }

    public String getValue() {
        return value;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public  String value;

}

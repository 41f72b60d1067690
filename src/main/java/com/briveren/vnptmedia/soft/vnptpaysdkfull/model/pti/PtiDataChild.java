/*
 * Wraps a single PtiDataProduct, placing the product one level below PtiData's data field.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.pti;

import java.io.Serializable;

public class PtiDataChild implements Serializable {
    public PtiDataProduct product;

    public PtiDataProduct getProduct() {
        return product;
    }

    public void setProduct(PtiDataProduct product) {
        this.product = product;
    }

}

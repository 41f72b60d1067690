package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import java.io.Serializable;

/**
 * The get_product_info result: the product data.
 */
public class ProductInfoResponse implements Serializable {
    public ProductInfoData data;

    public ProductInfoData getData() {
        return data;
    }
}

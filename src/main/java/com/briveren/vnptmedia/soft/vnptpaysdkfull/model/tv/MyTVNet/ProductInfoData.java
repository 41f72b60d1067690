package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Has only the implicit no-argument constructor, so every field is null until deserialized or set.
 */
public class ProductInfoData implements Serializable {
    public String product_name;
    public String description;
    public String product_id;
    @SerializedName("package")
    public List<ProductPackage> sPackage;

    /**
     * Lấy mô tả về sản phẩm
     * @return Mô tả sản phẩm
     */
    public String getDescription() {
        return description;
    }

    /**
     * Lấy ID sản phẩm
     * @return ID sản phẩm
     */
    public String getProduct_id() {
        return product_id;
    }

    /**
     * Lấy tên sản phẩm
     * @return Tên sản phẩm
     */
    public String getProduct_name() {
        return product_name;
    }

    /**
     * Lấy danh sách gói cước của sản phẩm
     * @return Danh sách gói cước của sản phẩm
     */
    public List<ProductPackage> getsPackage() {
        return sPackage;
    }

    /**
     * Đặt lại thông tin mô tả sản phẩm
     * @param description Mô tả sản phẩm
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Đặt lại ID sản phẩm
     * @param product_id ID sản phẩm
     */
    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    /**
     * Đặt lại tên sản phẩm
     * @param product_name Tên sản phẩm
     */
    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    /**
     * Đặt lại danh sách gói cước của sản phẩm
     * @param sPackage Danh sách gói cước của sản phẩm
     */
    public void setsPackage(List<ProductPackage> sPackage) {
        this.sPackage = sPackage;
    }
}

package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * One entry in the product list. status, product_type and is_free are ints, so a missing key
 * leaves them at 0, while missing strings stay null.
 */
public class ProductData implements Serializable {
    @SerializedName("is_free")
    public int is_free;
    /**
     * expiredate is kept as the raw string from the payload; no date format is parsed or enforced
     * here.
     */
    @SerializedName("expiredate")
    public String expiredate;
    @SerializedName("status")
    public int status;
    @SerializedName("product_type")
    public int product_type;
    @SerializedName("product_name")
    public String product_name;
    @SerializedName("product_id")
    public String product_id;
    /**
     * product_mobile_logo is not an argument of the six-argument constructor, so objects built
     * that way have it null.
     */
    @SerializedName("product_mobile_logo")
    public String product_mobile_logo;


    public ProductData(){}

    /**
     * Parameter order is product_id, product_name, product_type, status, expiredate, is_free, the
     * exact reverse of the declaration order of these six fields.
     */
    public ProductData( String product_id, String product_name, int product_type, int status, String expiredate, int is_free){
        this.product_id = product_id;
        this.product_name = product_name;
        this.product_type = product_type;
        this.status = status;
        this.expiredate = expiredate;
        this.is_free = is_free;
    }

    /**
     * Lấy ngày hết hạn của sản phẩm
     * @return Ngày hết hạn sản phẩm
     */
    public String getExpiredate() {
        return expiredate;
    }

    /**
     * Lấy thông tin sản phẩm có miễn phí hay không
     * @return Miễn phí
     */
    public int getIs_free() {
        return is_free;
    }

    /**
     * Lấy ID sản phẩm
     * @return ID sản phẩm
     */
    public String getProduct_id() {
        return product_id;
    }

    /**
     * Lấy url hình ảnh sản phẩm
     * @return Hình ảnh logo sản phẩm
     */
    public String getProduct_mobile_logo() {
        return product_mobile_logo;
    }

    /**
     * Lấy tên sản phẩm
     * @return Tên sản phẩm
     */
    public String getProduct_name() {
        return product_name;
    }

    /**
     * Lấy loại sản phẩm
     * @return Loại sản phẩm
     */
    public int getProduct_type() {
        return product_type;
    }

    /**
     * Lấy trạng thái của sản phẩm
     * @return Trạng thái sản phẩm
     */
    public int getStatus() {
        return status;
    }

    /**
     * Đặt lại ngày hết hạn sản phẩm
     * @param expiredate Ngày hết hạn sản phẩm
     */
    public void setExpiredate(String expiredate) {
        this.expiredate = expiredate;
    }

    /**
     * Đặt lại thông tin sản phẩm có miễn phí hay không
     * @param is_free miễn phí
     */
    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    /**
     * Đặt lại ID sản phẩm
     * @param product_id ID sản phẩm
     */
    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    /**
     * Đặt lại url hình ảnh sản phẩm
     * @param product_mobile_logo Hình ảnh logo sản phẩm
     */
    public void setProduct_mobile_logo(String product_mobile_logo) {
        this.product_mobile_logo = product_mobile_logo;
    }

    /**
     * Đặt lại tên sản phẩm
     * @param product_name Tên sản phẩm
     */
    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    /**
     * Đặt lại loại sản phẩm
     * @param product_type Loại sản phẩm
     */
    public void setProduct_type(int product_type) {
        this.product_type = product_type;
    }

    /**
     * Đặt lại trạng thái của sản phẩm
     * @param status Trạng thái sản phẩm
     */
    public void setStatus(int status) {
        this.status = status;
    }
}

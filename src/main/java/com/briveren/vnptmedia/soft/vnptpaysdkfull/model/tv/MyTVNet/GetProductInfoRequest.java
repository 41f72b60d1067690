package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import java.io.Serializable;

/**
 * Request for the details of one product. It carries no member identifier; the product is selected
 * by product_id together with product_type, both held as Strings.
 */
public class GetProductInfoRequest implements Serializable {
    public String action;
    public String version;
    public String partnerId;
    public String serviceCode;
    public String product_id;
    /**
     * product_type is a String here, while ProductData holds the product type as an int, so a
     * value taken from a list entry must be converted before it is set.
     */
    public String product_type;
    public String secureCode;

    /**
     * All fields stay null until set.
     */
    public GetProductInfoRequest(){

    }

    /**
     * Arguments map one to one onto the fields in declaration order: action, version, partnerId,
     * serviceCode, product_id, product_type, secureCode.
     */
    public GetProductInfoRequest(String action, String version, String partnerId, String serviceCode, String product_id, String product_type, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.product_id = product_id;
        this.product_type = product_type;
        this.secureCode = secureCode;
    }

    /**
     * Lấy tên action của request
     * @return Tên action
     */
    public String getAction() {
        return action;
    }

    /**
     * Lấy mã đối tác
     * @return Mã đối tác
     */
    public String getPartnerId() {
        return partnerId;
    }

    /**
     * Lấy mã sản phẩm
     * @return Mã sản phẩm
     */
    public String getProduct_id() {
        return product_id;
    }

    /**
     * Lấy loại sản phẩm
     * @return Loại sản phẩm
     */
    public String getProduct_type() {
        return product_type;
    }

    /**
     * Lấy chữ ký bảo mật
     * @return Chữ ký bảo mật
     */
    public String getSecureCode() {
        return secureCode;
    }

    /**
     * Lấy mã dịch vụ
     * @return Mã dịch vụ
     */
    public String getServiceCode() {
        return serviceCode;
    }

    /**
     * Lấy phiên bản ứng dụng thực hiện request
     * @return Phiên bản phần mềm
     */
    public String getVersion() {
        return version;
    }

    /**
     * Set tên action của request
     * @param action Tên action
     */
    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Set mã đối tác
     * @param partnerId Mã đối tác
     */
    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    /**
     * Set mã sản phẩm
     * @param product_id Mã sản phẩm
     */
    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    /**
     * Set loại sản phẩm
     * @param product_type Loại sản phẩm
     */
    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    /**
     * Set mã code theo thuật toán quy định để xác thực đối tác một cách chính xác và chặt chẽ
     * @param secureCode Chữ ký bảo mật
     */
    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    /**
     * Set mã dịch vụ
     * @param serviceCode Mã dịch vụ
     */
    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    /**
     * Set phiên bản phần mềm thực hiện request
     * @param version Phiên bản phần mềm thực hiện request
     */
    public void setVersion(String version) {
        this.version = version;
    }

}

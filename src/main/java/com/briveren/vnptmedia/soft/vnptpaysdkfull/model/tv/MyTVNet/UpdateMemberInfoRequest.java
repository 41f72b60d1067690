package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import java.io.Serializable;

/**
 * Request that records a product choice against a member: product, day count and price, together
 * with both member identifiers. Every value is a String, so price and day_of_use are sent as text
 * with no range or format check here.
 */
public class UpdateMemberInfoRequest implements Serializable {
    public String action;
    public String version;
    public String partnerId;
    public String serviceCode;
    public String product_id;
    public String product_type;
    /**
     * member_id and member_key are separate fields and both are sent. The list request uses only
     * member_id, and the member info request only member_key.
     */
    public String member_id;
    public String day_of_use;
    /**
     * price is a String, as is ProductPackage.packagePrice, so no conversion is needed between
     * them.
     */
    public String price;
    /**
     * additional_info is free text; nothing here limits its content or length.
     */
    public String additional_info;
    public String member_key;
    public String secureCode;

    /**
     * Leaves all twelve fields null.
     */
    public UpdateMemberInfoRequest(){

    }

    /**
     * Twelve String parameters are assigned in declaration order. Because they share a type,
     * swapped arguments such as price and day_of_use still compile without error.
     */
    public UpdateMemberInfoRequest(String action, String version, String partnerId, String serviceCode, String product_id, String product_type, String member_id, String day_of_use, String price, String additional_info, String member_key, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.product_id = product_id;
        this.product_type = product_type;
        this.member_id = member_id;
        this.day_of_use = day_of_use;
        this.price = price;
        this.additional_info = additional_info;
        this.member_key = member_key;
        this.secureCode = secureCode;
    }

    /**
     * Lấy tên action
     * @return Tên action
     */
    public String getAction() {
        return action;
    }

    /**
     * Lấy thông tin bổ sung về thuê bao
     * @return Thông tin bổ sung
     */
    public String getAdditional_info() {
        return additional_info;
    }

    /**
     * Lấy mã số ngày sử dụng
     * @return Mã số ngày sử dụng
     */
    public String getDay_of_use() {
        return day_of_use;
    }

    /**
     * Lấy mã số thuê bao
     * @return Mã số thuê bao
     */
    public String getMember_id() {
        return member_id;
    }

    /**
     * Lấy mã thuê bao
     * @return Mã thuê bao
     */
    public String getMember_key() {
        return member_key;
    }

    /**
     * Lấy mã đối tác
     * @return Mã đối tác
     */
    public String getPartnerId() {
        return partnerId;
    }

    /**
     * Lấy mã giá tiền sản phẩm
     * @return Giá tiền sản phẩm
     */
    public String getPrice() {
        return price;
    }

    /**
     * Lấy ID sản phẩm
     * @return ID sản phẩm
     */
    public String getProduct_id() {
        return product_id;
    }

    /**
     * Lấy mã loại sản phẩm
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
     * Lấy mã dịch vụ đối tác
     * @return Mã dịch vụ
     */
    public String getServiceCode() {
        return serviceCode;
    }

    /**
     * Lấy phiên bản phần mềm
     * @return Phiên bản phần mềm
     */
    public String getVersion() {
        return version;
    }

    /**
     * Đặt lại action
     * @param action Tên action
     */
    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Đặt lại thông tin bổ sung
     * @param additional_info Thông tin bổ sung
     */
    public void setAdditional_info(String additional_info) {
        this.additional_info = additional_info;
    }

    /**
     * Đặt lại số ngày sử dụng
     * @param day_of_use Số ngày sử dụng
     */
    public void setDay_of_use(String day_of_use) {
        this.day_of_use = day_of_use;
    }

    /**
     * Đặt lại mã số thuê bao
     * @param member_id Mã số thuê bao
     */
    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    /**
     * Đặt lại mã thuê bao
     * @param member_key Mã thuê bao
     */
    public void setMember_key(String member_key) {
        this.member_key = member_key;
    }

    /**
     * Đặt lại mã đối tác
     * @param partnerId Mã đối tác
     */
    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    /**
     * Đặt lại mã số giá tiền sản phẩm
     * @param price Giá tiền sản phẩm
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Đặt lại mã ID sản phẩm
     * @param product_id ID sản phẩm
     */
    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    /**
     * Đặt lại mã loại sản phẩm
     * @param product_type Loại sản phẩm
     */
    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    /**
     * Đặt lại chữ ký bảo mật
     * @param secureCode Chữ ký bảo mật
     */
    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    /**
     * Đặt lại mã dịch vụ đối tác
     * @param serviceCode Mã dịch vụ
     */
    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    /**
     * Đặt lại phiên bản phần mềm
     * @param version Phiên bản phần mềm
     */
    public void setVersion(String version) {
        this.version = version;
    }
}

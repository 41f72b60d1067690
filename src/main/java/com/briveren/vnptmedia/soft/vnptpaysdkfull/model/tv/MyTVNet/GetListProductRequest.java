package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import java.io.Serializable;

/**
 * Request for the product list of one member, with every value carried as a String. The class has
 * no Gson annotations, so if it is serialized by field name the keys are these exact names,
 * underscore included in member_id.
 */
public class GetListProductRequest implements Serializable {

    public String action;
    public String version;
    public String partnerId;
    public String member_id;
    public String serviceCode;
    public String secureCode;

    /**
     * The no-argument constructor leaves every field null; fill them through the setters before
     * sending.
     */
    public GetListProductRequest(){}

    /**
     * Arguments are assigned in declaration order, so member_id comes before serviceCode here.
     */
    public GetListProductRequest(String action, String version, String partnerId, String member_id, String serviceCode, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.member_id = member_id;
        this.serviceCode = serviceCode;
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
     * Lấy mã thuê bao
     * @return Mã thuê bao
     */
    public String getMember_id() {
        return member_id;
    }

    /**
     * Lấy mã đối tác
     * @return Mã đối tác
     */
    public String getPartnerId() {
        return partnerId;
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
     * Set mã thuê bao
     * @param member_id Mã thuê bao
     */
    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    /**
     * Set mã đối tác
     * @param partnerId Mã đối tác
     */
    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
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

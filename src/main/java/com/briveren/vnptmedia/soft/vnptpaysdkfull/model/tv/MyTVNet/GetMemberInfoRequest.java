package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import java.io.Serializable;

/**
 * Request for one member's details. Unlike the product list request, it identifies the member by
 * member_key rather than member_id. All values are Strings and nothing is checked on assignment.
 */
public class GetMemberInfoRequest implements Serializable {
    public String action;
    public String version;
    public String partnerId;
    public String serviceCode;
    public String member_key;
    public String secureCode;

    /**
     * Leaves every field null until the setters run.
     */
    public GetMemberInfoRequest(){

    }

    /**
     * Parameter order is action, version, partnerId, serviceCode, member_key, secureCode. Here
     * serviceCode comes before member_key, while the list request puts member_id before
     * serviceCode.
     */
    public GetMemberInfoRequest(String action, String version, String partnerId, String serviceCode, String member_key, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.member_key = member_key;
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
     * @param member_key Mã thuê bao
     */
    public void setMember_key(String member_key) {
        this.member_key = member_key;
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

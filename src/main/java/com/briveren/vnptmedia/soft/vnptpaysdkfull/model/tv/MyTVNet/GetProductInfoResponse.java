package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import java.io.Serializable;

/**
 * Response wrapper for product details. Besides the error fields, it carries a separate response
 * code and description addressed to the partner.
 */
public class GetProductInfoResponse implements Serializable {
    public String secureCode;
    public String errorCodeMessage;
    public String errorDescMessage;
    public ProductInfoResponse getProductInfoResponse;
    /**
     * These two fields are not set by the four-argument constructor. They stay null unless set
     * through their setters or by deserialization.
     */
    public String respCodeToPartner;
    public String respDescToPartner;

    public GetProductInfoResponse(){
    }

    /**
     * Leaves respCodeToPartner and respDescToPartner null. Argument order matches field order
     * here, with the error code before the description.
     */
    public GetProductInfoResponse(String secureCode, String errorCodeMessage, String errorDescMessage, ProductInfoResponse getProductInfoResponse){
        this.secureCode = secureCode;
        this.errorCodeMessage = errorCodeMessage;
        this.errorDescMessage = errorDescMessage;
        this.getProductInfoResponse = getProductInfoResponse;
    }

    /**
     * Lấy mã lỗi
     * @return Mã lỗi
     */
    public String getErrorCodeMessage() {
        return errorCodeMessage;
    }

    /**
     * Lấy mô tả lỗi
     * @return Mô tả lỗi
     */
    public String getErrorDescMessage() {
        return errorDescMessage;
    }

    /**
     * Lấy thông tin sản phẩm
     * @return Thông tin sản phẩm
     */
    public ProductInfoResponse getGetProductInfoResponse() {
        // Null when the response has no product details.
        return getProductInfoResponse;
    }

    /**
     * Lấy mã phản hồi cho đối tác
     * @return Mã phản hồi
     */
    public String getRespCodeToPartner() {
        return respCodeToPartner;
    }

    /**
     * Lấy mô tả phản hồi cho đối tác
     * @return Mô tả phản hồi
     */
    public String getRespDescToPartner() {
        return respDescToPartner;
    }

    /**
     * Lấy chữ ký bảo mật
     * @return Chữ ký bảo mật
     */
    public String getSecureCode() {
        return secureCode;
    }

    /**
     * Đặt lại mã lỗi
     * @param errorCodeMessage Giá trị mã lỗi
     */
    public void setErrorCodeMessage(String errorCodeMessage) {
        this.errorCodeMessage = errorCodeMessage;
    }

    /**
     * Đặt lại mô tả lỗi
     * @param errorDescMessage Mô tả lỗi
     */
    public void setErrorDescMessage(String errorDescMessage) {
        this.errorDescMessage = errorDescMessage;
    }

    /**
     * Đặt lại thông tin sản phẩm
     * @param getProductInfoResponse Thông tin sản phẩm
     */
    public void setGetProductInfoResponse(ProductInfoResponse getProductInfoResponse) {
        this.getProductInfoResponse = getProductInfoResponse;
    }

    /**
     * Đặt lại mã phản hồi cho đối tác
     * @param respCodeToPartner Mã phản hồi
     */
    public void setRespCodeToPartner(String respCodeToPartner) {
        this.respCodeToPartner = respCodeToPartner;
    }

    /**
     * Đặt lại mô tả phản hồi cho đối tác
     * @param respDescToPartner Mô tả phản hồi
     */
    public void setRespDescToPartner(String respDescToPartner) {
        this.respDescToPartner = respDescToPartner;
    }

    /**
     * Đặt lại chữ ký bảo mật
     * @param secureCode Chữ ký bảo mật
     */
    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

}

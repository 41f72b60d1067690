package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class GetListProductResponse implements Serializable {
    @SerializedName("secureCode")
    public String secureCode;
    @SerializedName("errorDescMessage")
    public String errorDescMessage;
    @SerializedName("errorCodeMessage")
    public String errorCodeMessage;
    @SerializedName("getProductListResponse")
    public ListProductResponse getProductListResponse;

    /**
     * All fields start null.
     */
    public GetListProductResponse(){

    }

    /**
     * The error code argument comes before the error description, the reverse of the field order,
     * so passing them in field order swaps them.
     */
    public GetListProductResponse(String secureCode, String errorCodeMessage, String errorDescMessage, ListProductResponse getProductListResponse){
        this.secureCode = secureCode;
        this.errorDescMessage = errorDescMessage;
        this.errorCodeMessage = errorCodeMessage;
        this.getProductListResponse = getProductListResponse;
    }

    /**
     * Lấy mã lỗi của kết quả trả về
     * @return Mã lỗi
     */
    public String getErrorCodeMessage() {
        return errorCodeMessage;
    }

    /**
     * Lấy mô tả lỗi của kết quả trả về
     * @return Mô tả lỗi
     */
    public String getErrorDescMessage() {
        return errorDescMessage;
    }

    /**
     * Lấy danh sách sản phẩm
     * @return Kết quả danh sách sản phẩm
     */
    public ListProductResponse getGetProductListResponse() {
        // Null when the key is absent from the payload; check before reading the list.
        return getProductListResponse;
    }

    /**
     * Lấy chuỗi bảo mật
     * @return Chuỗi bảo mật
     */
    public String getSecureCode() {
        return secureCode;
    }

    /**
     * Đặt lại giá trị mã lỗi của kết quả trả về
     * @param errorCodeMessage Giá trị mã lỗi
     */
    public void setErrorCodeMessage(String errorCodeMessage) {
        this.errorCodeMessage = errorCodeMessage;
    }

    /**
     * Đặt lại giá trị mô tả lỗi của kết quả trả về
     * @param errorDescMessage Giá trị mô tả lỗi
     */
    public void setErrorDescMessage(String errorDescMessage) {
        this.errorDescMessage = errorDescMessage;
    }

    /**
     * Đặt lại giá trị danh sách sản phẩm của thuê bao
     * @param getProductListResponse Giá trị danh sách sản phẩm
     */
    public void setGetProductListResponse( ListProductResponse getProductListResponse) {
        this.getProductListResponse = getProductListResponse;
    }

    /**
     * Đặt lại giá trị mã bảo mật của kết quả trả về
     * @param secureCode Giá trị mã bảo mật
     */
    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

}

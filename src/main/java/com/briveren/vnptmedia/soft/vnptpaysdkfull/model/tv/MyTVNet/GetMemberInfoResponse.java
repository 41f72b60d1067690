package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import java.io.Serializable;

public class GetMemberInfoResponse implements Serializable {
    public String secureCode;
    public String errorDescMessage;
    public String errorCodeMessage;
    public MemberInfoResponse getMemberInfoResponse;

    public GetMemberInfoResponse(){

    }

    /**
     * The error code comes before the error description in the arguments, though the fields are
     * declared the other way round.
     */
    public GetMemberInfoResponse(String secureCode, String errorCodeMessage, String errorDescMessage, MemberInfoResponse getMemberInfoResponse){
        this.secureCode = secureCode;
        this.errorDescMessage = errorDescMessage;
        this.errorCodeMessage = errorCodeMessage;
        this.getMemberInfoResponse = getMemberInfoResponse;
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
     * Lấy chi tiết thông tin thuê bao
     * @return Chí tiết thông tin thuê bao
     */
    public MemberInfoResponse getGetMemberInfoResponse() {
        // Null when the payload carries no member details.
        return getMemberInfoResponse;
    }

    /**
     * Lấy chuỗi bảo mật dữ liệu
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
     * Đặt lại giá trị thông tin thuê bao của kết quả trả về
     * @param getMemberInfoResponse Giá trị thông tin thuê bao
     */
    public void setGetMemberInfoResponse(MemberInfoResponse getMemberInfoResponse) {
        this.getMemberInfoResponse = getMemberInfoResponse;
    }

    /**
     * Đặt lại giá trị mã bảo mật của kết quả trả về
     * @param secureCode Giá trị mã bảo mật
     */
    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

}

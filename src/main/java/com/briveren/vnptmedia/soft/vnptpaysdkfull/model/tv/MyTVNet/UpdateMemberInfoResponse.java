package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import java.io.Serializable;

/**
 * Response wrapper for the member update. Unlike the other responses, it also carries a
 * transactionId at the top level, next to the nested result.
 */
public class UpdateMemberInfoResponse implements Serializable {
    public String secureCode;
    public String errorDescMessage;
    public String errorCodeMessage;
    /**
     * Stays null when the response carries no transaction id, so check it before using it as a
     * reference.
     */
    public String transactionId;
    public UpdateMemberResponse updateMemberInfoResponse;

    public UpdateMemberInfoResponse(){

    }

    /**
     * Argument order is secureCode, errorCodeMessage, errorDescMessage, transactionId, then the
     * nested result. The two error fields are declared in the reverse order.
     */
    public UpdateMemberInfoResponse(String secureCode, String errorCodeMessage, String errorDescMessage, String transactionId, UpdateMemberResponse updateMemberInfoResponse){
        this.secureCode = secureCode;
        this.errorDescMessage = errorDescMessage;
        this.errorCodeMessage = errorCodeMessage;
        this.transactionId = transactionId;
        this.updateMemberInfoResponse = updateMemberInfoResponse;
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
     * Lấy chuỗi bảo mật dữ liệu
     * @return Chuỗi bảo mật
     */
    public String getSecureCode() {
        return secureCode;
    }

    /**
     * Lấy mã giao dịch
     * @return Mã giao dịch
     */
    public String getTransactionId() {
        return transactionId;
    }

    /**
     * Lấy kết quả cập nhật thuê bao
     * @return Kết quả cập nhật
     */
    public UpdateMemberResponse getUpdateMemberInfoResponse() {
        return updateMemberInfoResponse;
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
     * Đặt lại giá trị mã bảo mật của kết quả trả về
     * @param secureCode Giá trị mã bảo mật
     */
    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    /**
     * Đặt lại mã giao dịch của kết quả trả về
     * @param transactionId Mã giao dịch
     */
    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * Đặt lại kết quả cập nhật thuê bao của kết quả trả về
     * @param updateMemberInfoResponse Giá trị cập nhật
     */
    public void setUpdateMemberInfoResponse(UpdateMemberResponse updateMemberInfoResponse) {
        this.updateMemberInfoResponse = updateMemberInfoResponse;
    }
}

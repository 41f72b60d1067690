/*
 * Holds the ten String detail fields nested inside a code check response: content, an error code,
 * a step and step code, an id, an image URL, a title, a button title, a voucher config id and a
 * type. Every field is a String, including id and the step values. No constructor is declared, so
 * all of them start null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

import java.io.Serializable;

public class CheckCodeResponseData implements Serializable {
    public String content;
    /**
     * Stored independently of the error code on the enclosing CheckCodeResponse; nothing here
     * compares the two.
     */
    public String errorCode;
    public String step;
    public String stepCode;
    /**
     * Kept as a String, unlike the int or long ids used by ActiveVoucherRequest and GiftCard.
     */
    public String id;
    public String imageUrl;
    public String title;
    public String buttonTitle;
    public String voucherConfigId;
    public String type;

    public String getButtonTitle() {
        return buttonTitle;
    }

    public String getContent() {
        return content;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getStep() {
        return step;
    }

    public String getStepCode() {
        return stepCode;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getVoucherConfigId() {
        return voucherConfigId;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public void setStepCode(String stepCode) {
        this.stepCode = stepCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVoucherConfigId(String voucherConfigId) {
        this.voucherConfigId = voucherConfigId;
    }
}

/*
 * Describes one entry of step-based progress: a step number, a count of done steps out of a total,
 * an int status, content and award strings, an image link and a list of PeopleInvite records.
 * GetPromotionData holds a list of these entries. Every accessor only returns or assigns its
 * public field, so nothing here makes sure that doneStep stays within totalStep or that step
 * agrees with either one.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.tet2021;

import java.io.Serializable;
import java.util.List;

public class CompleteStep implements Serializable{
    /**
     * Holds PeopleInvite records and is null until set. setAdditionInfo keeps the caller's list
     * reference, so later changes to that list also show up here.
     */
    public List<PeopleInvite> additionInfo;
    public String awards;
    public String contentCode;
    public String contentType;
    public int doneStep;
    public String imgUrl;
    public int status;
    public int step;
    public int totalStep;

    public List<PeopleInvite> getAdditionInfo() {
        return additionInfo;
    }

    public String getAwards() {
        return awards;
    }

    public String getContentCode() {
        return contentCode;
    }

    public String getContentType() {
        return contentType;
    }

    public int getDoneStep() {
        return doneStep;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getStatus() {
        return status;
    }

    public int getStep() {
        return step;
    }

    public int getTotalStep() {
        return totalStep;
    }

    public void setAdditionInfo(List<PeopleInvite> additionInfo) {
        this.additionInfo = additionInfo;
    }

    public void setAwards(String awards) {
        this.awards = awards;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setDoneStep(int doneStep) {
        this.doneStep = doneStep;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setTotalStep(int totalStep) {
        this.totalStep = totalStep;
    }
}

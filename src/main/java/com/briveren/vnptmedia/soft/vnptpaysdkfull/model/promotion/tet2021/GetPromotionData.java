/*
 * Sums up promotion progress as a list of CompleteStep entries plus five int counters: received
 * cards, received cashbacks, received special gifts, remaining special gifts and remaining times.
 * Each accessor only returns or assigns its field. Nothing here works the counters out from
 * completeSteps or keeps the two consistent.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.tet2021;

import java.io.Serializable;
import java.util.List;

public class GetPromotionData implements Serializable {
    public List<CompleteStep> completeSteps;
    public int receivedCards;
    public int receivedCashbacks;
    public int receivedSpecialGifts;
    public int remainSpecialGifts;
    /**
     * Reads 0 when never set, so this field alone cannot tell an unset value apart from a real
     * zero.
     */
    public int remainTimes;

    public List<CompleteStep> getCompleteSteps() {
        return completeSteps;
    }

    public int getReceivedCards() {
        return receivedCards;
    }

    public int getReceivedCashbacks() {
        return receivedCashbacks;
    }

    public int getReceivedSpecialGifts() {
        return receivedSpecialGifts;
    }

    public int getRemainSpecialGifts() {
        return remainSpecialGifts;
    }

    public int getRemainTimes() {
        return remainTimes;
    }

    public void setCompleteSteps(List<CompleteStep> completeSteps) {
        this.completeSteps = completeSteps;
    }

    public void setReceivedCards(int receivedCards) {
        this.receivedCards = receivedCards;
    }

    public void setReceivedCashbacks(int receivedCashbacks) {
        this.receivedCashbacks = receivedCashbacks;
    }

    public void setReceivedSpecialGifts(int receivedSpecialGifts) {
        this.receivedSpecialGifts = receivedSpecialGifts;
    }

    public void setRemainSpecialGifts(int remainSpecialGifts) {
        this.remainSpecialGifts = remainSpecialGifts;
    }

    public void setRemainTimes(int remainTimes) {
        this.remainTimes = remainTimes;
    }
}

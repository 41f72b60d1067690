/*
 * Pairs a train name with a chosen flag. The only constructor takes both values, so every instance
 * is built with them supplied.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

public class VimoChoseTrainBottomSheet {
    public String trainName;
    public boolean isChose;

    public VimoChoseTrainBottomSheet(String trainName, boolean isChose) {
        this.trainName = trainName;
        this.isChose = isChose;
    }

    public String getTrainName() {
        return trainName;
    }

    public void setTrainName(String trainName) {
        this.trainName = trainName;
    }

    /**
     * Under JavaBeans naming, this is/set pair exposes the flag as a property named chose, not
     * isChose.
     */
    public boolean isChose() {
        return isChose;
    }

    public void setChose(boolean chose) {
        isChose = chose;
    }
}

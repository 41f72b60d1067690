/*
 * Groups HistoryCheckInModel records under a day string. The constructor stores the given list
 * reference without copying it.
 */
package com.briveren.media.congress.model.entities;

import java.util.ArrayList;

import lombok.Data;

@Data
public class HistoryCheckInDayModel {
    public String day;
    public ArrayList<HistoryCheckInModel> arrayList;

    public HistoryCheckInDayModel(String day, ArrayList<HistoryCheckInModel> arrayList) {
        this.day = day;
        this.arrayList = arrayList;
    }
}

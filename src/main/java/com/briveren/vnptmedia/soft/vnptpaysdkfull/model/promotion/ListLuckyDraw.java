/*
 * Wraps one list of LuckyDraw entries as a Serializable value. The getter returns the stored list
 * itself, which is null until set.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

import java.io.Serializable;
import java.util.List;

public class ListLuckyDraw implements Serializable{
    public List<LuckyDraw> listLuckyDraw;

    public List<LuckyDraw> getListLuckyDraw() {
        return listLuckyDraw;
    }

    public void setListLuckyDraw(List<LuckyDraw> listLuckyDraw) {
        this.listLuckyDraw = listLuckyDraw;
    }
}

/*
 * Pairs a list of VimoKhuyenMaiDataResult objects with an int counter.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.util.ArrayList;

/**
 * Tính danh sách khuyến mãi
 */
public class VimoCalcListKhuyenMai {
    public ArrayList<VimoKhuyenMaiDataResult> getCalcListKhuyenMai() {
        return CalcListKhuyenMai;
    }

    public void setCalcListKhuyenMai(ArrayList<VimoKhuyenMaiDataResult> calcListKhuyenMai) {
        CalcListKhuyenMai = calcListKhuyenMai;
    }

    /**
     * Starts as an empty list. setCalcListKhuyenMai stores the given reference without copying it,
     * so passing null makes the getter return null.
     */
    public ArrayList<VimoKhuyenMaiDataResult> CalcListKhuyenMai = new ArrayList<VimoKhuyenMaiDataResult>() ;

    public int getKhuyenMaiNumber() {
        return khuyenMaiNumber;
    }

    public void setKhuyenMaiNumber(int khuyenMaiNumber) {
        this.khuyenMaiNumber = khuyenMaiNumber;
    }

    /**
     * Starts at -1, not Java's default of 0.
     */
    public int khuyenMaiNumber = -1 ;
}

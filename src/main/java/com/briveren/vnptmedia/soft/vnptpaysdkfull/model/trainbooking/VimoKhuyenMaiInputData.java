/*
 * Bundles one request: one VimoKhuyenMaiInfo, one VimoKhuyenMaiUserInfo, a list of
 * VimoKhuyenMaiInput lines and an IsGetDichVu flag. Unlike its parts, it does not implement
 * Serializable.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.util.ArrayList;

public class VimoKhuyenMaiInputData {
    public VimoKhuyenMaiInfo getInputKhuyenMaiInfo() {
        return InputKhuyenMaiInfo;
    }

    public void setInputKhuyenMaiInfo(VimoKhuyenMaiInfo inputKhuyenMaiInfo) {
        InputKhuyenMaiInfo = inputKhuyenMaiInfo;
    }

    public ArrayList<VimoKhuyenMaiInput> getListInputKhuyenMaiVeDetail() {
        return ListInputKhuyenMaiVeDetail;
    }

    public void setListInputKhuyenMaiVeDetail(ArrayList<VimoKhuyenMaiInput> listInputKhuyenMaiVeDetail) {
        ListInputKhuyenMaiVeDetail = listInputKhuyenMaiVeDetail;
    }

    public VimoKhuyenMaiUserInfo getInputKhuyenMaiUserInfo() {
        return InputKhuyenMaiUserInfo;
    }

    public void setInputKhuyenMaiUserInfo(VimoKhuyenMaiUserInfo inputKhuyenMaiUserInfo) {
        InputKhuyenMaiUserInfo = inputKhuyenMaiUserInfo;
    }

    public boolean isGetDichVu() {
        return IsGetDichVu;
    }

    public void setGetDichVu(boolean getDichVu) {
        IsGetDichVu = getDichVu;
    }

    public VimoKhuyenMaiInfo InputKhuyenMaiInfo ;

    /**
     * Starts as an empty list, so lines can be added through getListInputKhuyenMaiVeDetail().add
     * without calling the setter first. The two info objects, by contrast, start null and must be
     * set before use.
     */
    public ArrayList<VimoKhuyenMaiInput> ListInputKhuyenMaiVeDetail = new ArrayList<VimoKhuyenMaiInput>() ;


    public VimoKhuyenMaiUserInfo InputKhuyenMaiUserInfo ;


    public boolean IsGetDichVu;
}

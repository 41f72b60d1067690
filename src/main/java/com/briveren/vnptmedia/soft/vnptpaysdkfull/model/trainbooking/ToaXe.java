/*
 * Describes one wagon with six integer attributes, six string attributes and a list of seat-kind
 * strings. All are public fields with plain getters and setters, and nothing is validated. The
 * ints start at 0 and the references at null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;
import java.util.ArrayList;

public class ToaXe implements Serializable {
    /**
     * Each name after a comma is a separate int field, so Id through ToaSoSX declare six distinct
     * fields.
     */
    public int Id,
            DMTauVatLyId,
            ToaNo,
            ToaXeLayout,
            ToaXeStatus,
            ToaSoSX;
    /**
     * Six separate String fields. The one named ToaXe shares the class name, which Java allows
     * because fields and types are looked up separately, so getToaXe returns this string and not a
     * wagon object.
     */
    public String ToaSo,
            ToaXe,
            NhomChoWeb,
            ToaXeDienGiai,
            ChoVatLyKeys,
            ChoPhuKeys;
    /**
     * Holds plain strings, not LoaiCho objects. The setter stores the caller's list itself, so
     * later changes to that list show here.
     */
    public ArrayList<String> ListLoaiCho;

    public String getChoPhuKeys() {
        return ChoPhuKeys;
    }

    public String getChoVatLyKeys() {
        return ChoVatLyKeys;
    }

    public int getDMTauVatLyId() {
        return DMTauVatLyId;
    }

    public int getId() {
        return Id;
    }

    public ArrayList<String> getListLoaiCho() {
        return ListLoaiCho;
    }

    public String getNhomChoWeb() {
        return NhomChoWeb;
    }

    public int getToaNo() {
        return ToaNo;
    }

    public String getToaSo() {
        return ToaSo;
    }

    public int getToaSoSX() {
        return ToaSoSX;
    }

    public String getToaXe() {
        return ToaXe;
    }

    public String getToaXeDienGiai() {
        return ToaXeDienGiai;
    }

    public int getToaXeLayout() {
        return ToaXeLayout;
    }

    public int getToaXeStatus() {
        return ToaXeStatus;
    }

    public void setChoPhuKeys(String choPhuKeys) {
        ChoPhuKeys = choPhuKeys;
    }

    public void setChoVatLyKeys(String choVatLyKeys) {
        ChoVatLyKeys = choVatLyKeys;
    }

    /**
     * this. is needed because the parameter name matches the field exactly. The other setters
     * differ from their fields by case.
     */
    public void setDMTauVatLyId(int DMTauVatLyId) {
        this.DMTauVatLyId = DMTauVatLyId;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setListLoaiCho(ArrayList<String> listLoaiCho) {
        ListLoaiCho = listLoaiCho;
    }

    public void setNhomChoWeb(String nhomChoWeb) {
        NhomChoWeb = nhomChoWeb;
    }

    public void setToaNo(int toaNo) {
        ToaNo = toaNo;
    }

    public void setToaSo(String toaSo) {
        ToaSo = toaSo;
    }

    public void setToaSoSX(int toaSoSX) {
        ToaSoSX = toaSoSX;
    }

    public void setToaXe(String toaXe) {
        ToaXe = toaXe;
    }

    public void setToaXeDienGiai(String toaXeDienGiai) {
        ToaXeDienGiai = toaXeDienGiai;
    }

    public void setToaXeLayout(int toaXeLayout) {
        ToaXeLayout = toaXeLayout;
    }

    public void setToaXeStatus(int toaXeStatus) {
        ToaXeStatus = toaXeStatus;
    }
}

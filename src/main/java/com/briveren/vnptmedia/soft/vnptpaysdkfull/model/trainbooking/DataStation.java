/*
 * Holds one bundle of reference lists, namely seat groups, customer types, seat kinds and
 * stations, together with a version string for that bundle. Each member is a public field with a
 * pass-through getter and setter, so callers may use either. Nothing is copied or checked, and
 * each list stays null until it is assigned.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataStation implements Serializable {
    public List<NhomCho> ListNhomCho;
    /**
     * Declared as ArrayList rather than List, unlike the other three lists, so its setter accepts
     * only ArrayList instances.
     */
    public ArrayList<DoiTuongKH> ListDoiTuongKH;
    public List<LoaiCho> ListLoaiCho;
    public List<Station> ListGaBacNam;
    public String DataVersion;

    public String getDataVersion() {
        return DataVersion;
    }

    public ArrayList<DoiTuongKH> getListDoiTuongKH() {
        return ListDoiTuongKH;
    }

    public List<Station> getListGaBacNam() {
        return ListGaBacNam;
    }

    public List<LoaiCho> getListLoaiCho() {
        return ListLoaiCho;
    }

    public List<NhomCho> getListNhomCho() {
        return ListNhomCho;
    }

    public void setDataVersion(String dataVersion) {
        DataVersion = dataVersion;
    }

    public void setListDoiTuongKH(ArrayList<DoiTuongKH> listDoiTuongKH) {
        ListDoiTuongKH = listDoiTuongKH;
    }

    public void setListGaBacNam(List<Station> listGaBacNam) {
        ListGaBacNam = listGaBacNam;
    }

    public void setListLoaiCho(List<LoaiCho> listLoaiCho) {
        ListLoaiCho = listLoaiCho;
    }

    public void setListNhomCho(List<NhomCho> listNhomCho) {
        ListNhomCho = listNhomCho;
    }
}

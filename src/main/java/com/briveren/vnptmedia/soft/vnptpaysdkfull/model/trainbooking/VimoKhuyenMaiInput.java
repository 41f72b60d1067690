/*
 * Describes one ticket line as a Serializable bean: ChoSo, ToaSo, ToaXe, station codes and KM
 * values, GiaVe, date and time strings, member and ticket IDs, a voucher code and a direction
 * flag. VimoKhuyenMaiInputData keeps a list of these. The accessors pass values through with no
 * parsing, so NgayDi, NgayXP and GioDi stay whatever strings callers set. RefTicketID alone is an
 * Integer, so it can be null, whereas the int IDs default to 0.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;

public class VimoKhuyenMaiInput implements Serializable {
    public int getChoSo() {
        return ChoSo;
    }

    public void setChoSo(int choSo) {
        ChoSo = choSo;
    }

    public int getGaDenKM() {
        return GaDenKM;
    }

    public void setGaDenKM(int gaDenKM) {
        GaDenKM = gaDenKM;
    }

    public int getGaDiKM() {
        return GaDiKM;
    }

    public void setGaDiKM(int gaDiKM) {
        GaDiKM = gaDiKM;
    }

    public int getGiaVe() {
        return GiaVe;
    }

    public void setGiaVe(int giaVe) {
        GiaVe = giaVe;
    }

    public String getGioDi() {
        return GioDi;
    }

    public void setGioDi(String gioDi) {
        GioDi = gioDi;
    }

    public int getHoiVienID() {
        return HoiVienID;
    }

    public void setHoiVienID(int hoiVienID) {
        HoiVienID = hoiVienID;
    }

    public String getLoaiCho() {
        return LoaiCho;
    }

    public void setLoaiCho(String loaiCho) {
        LoaiCho = loaiCho;
    }

    public String getMaGaDen() {
        return MaGaDen;
    }

    public void setMaGaDen(String maGaDen) {
        MaGaDen = maGaDen;
    }

    public String getMaGaDi() {
        return MaGaDi;
    }

    public void setMaGaDi(String maGaDi) {
        MaGaDi = maGaDi;
    }

    public int getMaPT() {
        return MaPT;
    }

    public void setMaPT(int maPT) {
        MaPT = maPT;
    }

    public String getMacTau() {
        return MacTau;
    }

    public void setMacTau(String macTau) {
        MacTau = macTau;
    }

    public String getNgayDi() {
        return NgayDi;
    }

    public void setNgayDi(String ngayDi) {
        NgayDi = ngayDi;
    }

    public String getNgayXP() {
        return NgayXP;
    }

    public void setNgayXP(String ngayXP) {
        NgayXP = ngayXP;
    }

    /**
     * Returns null while RefTicketID is null (no return-leg ticket), which is its state until the
     * setter receives a non-null value.
     */
    public Integer getRefTicketID() {
        return RefTicketID;
    }

    /**
     * Takes Integer, so null can be stored here, and a later getRefTicketID call then returns null.
     */
    public void setRefTicketID(Integer refTicketID) {
        RefTicketID = refTicketID;
    }

    public int getTicketID() {
        return TicketID;
    }

    public void setTicketID(int ticketID) {
        TicketID = ticketID;
    }

    public String getToaSo() {
        return ToaSo;
    }

    public void setToaSo(String toaSo) {
        ToaSo = toaSo;
    }

    public String getToaXe() {
        return ToaXe;
    }

    public void setToaXe(String toaXe) {
        ToaXe = toaXe;
    }

    public String getVoucherCode() {
        return VoucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        VoucherCode = voucherCode;
    }

    /**
     * JavaBeans naming gives this pair the property name veChieuVe, while the field is
     * IsVeChieuVe. IsVeChieuVe defaults to false.
     */
    public boolean isVeChieuVe() {
        return IsVeChieuVe;
    }

    public void setVeChieuVe(boolean veChieuVe) {
        IsVeChieuVe = veChieuVe;
    }

    /**
     * ChoSo is an int while ToaSo and ToaXe are Strings, so values copied in from other types may
     * need converting to match.
     */
    public int ChoSo;
    public int GaDenKM;
    public int GaDiKM;
    /**
     * GiaVe, GaDiKM and GaDenKM are ints here, as in VimoHanhKhach, so those values copy across
     * between the two types without conversion.
     */
    public int GiaVe;
    public String GioDi;
    public int HoiVienID;
    public String LoaiCho;
    public String MaGaDen;
    public String MaGaDi;
    public int MaPT;
    public String MacTau;
    public String NgayDi;
    public String NgayXP;
    /**
     * Unboxing this field into an int while it is null, as in int x = input.RefTicketID, throws
     * NullPointerException, so check for null first.
     */
    public Integer RefTicketID;
    public int TicketID;
    public String ToaSo;
    public String ToaXe;
    public String VoucherCode;
    public boolean IsVeChieuVe;
}

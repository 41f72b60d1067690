package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;

/**
 * One seat of a wagon in the rail partner's seat map (SearchSeatByWagon: ChoChinhs, ChoPhus).
 * Field names are the partner's JSON keys. seatDesc is filled in the app from the wagon's
 * description.
 */
public class Seat implements Serializable {
    public int Id;
    public int ChoSo;
    public int TicketId;
    public int GiaVe;
    public int BaoHiem;
    public int DMLoaiChoId;
    public int DMToaXeVatLyId;
    public String LoaiCho;
    public String ToaSo;
    public String ToaXe;
    public SeatStatus Status;
    public String seatDesc;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getChoSo() {
        return ChoSo;
    }

    public void setChoSo(int choSo) {
        ChoSo = choSo;
    }

    public int getTicketId() {
        return TicketId;
    }

    public void setTicketId(int ticketId) {
        TicketId = ticketId;
    }

    public int getGiaVe() {
        return GiaVe;
    }

    public void setGiaVe(int giaVe) {
        GiaVe = giaVe;
    }

    public int getBaoHiem() {
        return BaoHiem;
    }

    public void setBaoHiem(int baoHiem) {
        BaoHiem = baoHiem;
    }

    public int getDMLoaiChoId() {
        return DMLoaiChoId;
    }

    public void setDMLoaiChoId(int DMLoaiChoId) {
        this.DMLoaiChoId = DMLoaiChoId;
    }

    public int getDMToaXeVatLyId() {
        return DMToaXeVatLyId;
    }

    public void setDMToaXeVatLyId(int DMToaXeVatLyId) {
        this.DMToaXeVatLyId = DMToaXeVatLyId;
    }

    public String getLoaiCho() {
        return LoaiCho;
    }

    public void setLoaiCho(String loaiCho) {
        LoaiCho = loaiCho;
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

    public SeatStatus getStatus() {
        return Status;
    }

    public void setStatus(SeatStatus status) {
        Status = status;
    }

    public String getSeatDesc() {
        return seatDesc;
    }

    public void setSeatDesc(String seatDesc) {
        this.seatDesc = seatDesc;
    }
}

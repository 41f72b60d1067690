/*
 * Collects the state of one train search and booking session: stations, dates, passenger count,
 * trip direction, booking codes, passenger and discount lists, and per-direction results. Unset
 * numbers start at -1 and unset references at null, and isValidSearchTrain reads these to decide
 * whether a search can run. The format helpers turn the stored Calendar values into date strings,
 * so the matching date field must be set first. Several nested objects are created eagerly, so
 * their getters return an instance from construction on.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class SearchTrain implements Serializable {
    /**
     * The value -1 marks an unset count. isValidSearchTrain requires numberPassenger above 0, so a
     * fresh object fails validation until the count is set. numberWay and Ngay share the -1
     * default but are not checked here.
     */
    public int numberWay = -1;
    public int numberPassenger = -1;
    public boolean isOneWay;
    public String startStation = null;
    public String endStation = null;
    /**
     * isValidSearchTrain always requires startDate1, and requires startDate2 only when isOneWay is
     * false. Both are held by reference, so later changes to the same Calendar objects show
     * through here.
     */
    public Calendar
            startDate1 = null,
            startDate2 = null;
    public String tenGaDi;
    public String tenGaDen;
    public String BookingCode = null;
    public String phoneCompany;
    public int Ngay = -1;
    public long startAddTicketTime;
    public ArrayList<VimoCalcListKhuyenMai> khuyenMaiChieuDiArrayList;
    public ArrayList<VimoCalcListKhuyenMai> khuyenMaiChieuVeArrayList;
    /**
     * Created empty, so passengers can be added without a null check. The setter replaces the
     * list, and holders of the old list keep that old object.
     */
    public ArrayList<VimoHanhKhach> vimoHanhKhachArrayList = new ArrayList<>();
    /**
     * goWay and backWay start as two separate VimoWay objects, so a write to one does not show in
     * the other.
     */
    public VimoWay goWay = new VimoWay(),backWay = new VimoWay();
    public VimoSaveBookingResult vimoSaveBookingResult;
    public ArrayList<DoiTuongKH> doiTuongKHArrayList = new ArrayList<>();
    public boolean isChieuDi = false;
    public String BookingCodeBack = null;

    public VimoWay getBackWay() {
        return backWay;
    }

    public String getBookingCode() {
        return BookingCode;
    }

    public String getBookingCodeBack() {
        return BookingCodeBack;
    }

    public ArrayList<DoiTuongKH> getDoiTuongKHArrayList() {
        return doiTuongKHArrayList;
    }

    /**
     * Formats startDate2 as year-month-day and appends a fixed midnight suffix, dropping the
     * Calendar's own time of day. For example, a fifth day of the month ends in -05T00:00:00Z.
     * startDate2 must be non-null, or getTime throws NullPointerException.
     */
    public String getEndDateInFormat(){
        // A fresh formatter on each call keeps instances of SimpleDateFormat, which is not
        // thread-safe, from being shared between callers.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
        return df.format(startDate2.getTime())+"T00:00:00Z";
    }

    public String getEndStation() {
        return endStation;
    }

    public VimoWay getGoWay() {
        return goWay;
    }

    public ArrayList<VimoCalcListKhuyenMai> getKhuyenMaiChieuDiArrayList() {
        return khuyenMaiChieuDiArrayList;
    }

    public ArrayList<VimoCalcListKhuyenMai> getKhuyenMaiChieuVeArrayList() {
        return khuyenMaiChieuVeArrayList;
    }

    public int getNgay() {
        return Ngay;
    }

    /**
     * Formats any given Calendar as year-month-day with no time suffix. It reads no field of this
     * object.
     */
    public String getNgayXuatPhat(Calendar calendar){
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
        return df.format(calendar.getTime());
    }

    public int getNumberPassenger() {
        return numberPassenger;
    }

    public int getNumberWay() {
        return numberWay;
    }

    public String getPhoneCompany() {
        return phoneCompany;
    }

    public long getStartAddTicketTime() {
        return startAddTicketTime;
    }

    public Calendar getStartDate1() {
        return startDate1;
    }

    public Calendar getStartDate2() {
        return startDate2;
    }

    /**
     * Same output shape as getEndDateInFormat but built from startDate1, which must be non-null.
     */
    public String getStartDateInFormat(){
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
        return df.format(startDate1.getTime())+"T00:00:00Z";
    }

    /**
     * Uses day/month/year with slashes, so the fifth day of the third month prints as 05/03
     * followed by the four-digit year.
     */
    public String getStartDateInfoFormat(Calendar calendar){
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy",Locale.getDefault());
        return df.format(calendar.getTime());
    }

    public String getStartStation() {
        return startStation;
    }

    public String getTenGaDen() {
        return tenGaDen;
    }

    public String getTenGaDi() {
        return tenGaDi;
    }

    public VimoBookingPersion getVimoBookingPersion() {
        return vimoBookingPersion;
    }

    public ArrayList<VimoHanhKhach> getVimoHanhKhachArrayList() {
        return vimoHanhKhachArrayList;
    }

    public VimoOneWayInfo getVimoOneWayInfo() {
        return vimoOneWayInfo;
    }

    public VimoRoundTripInfo getVimoRoundTripInfo() {
        return vimoRoundTripInfo;
    }

    public VimoSaveBookingResult getVimoSaveBookingResult() {
        return vimoSaveBookingResult;
    }

    public boolean isChieuDi() {
        return isChieuDi;
    }

    public boolean isOneWay() {
        return isOneWay;
    }

    /**
     * Starts from true and ANDs each condition in turn, so the result is true only when all of
     * them hold. For example, two passengers, both stations, startDate1 set, isOneWay false and
     * startDate2 null give false at the last step. Station names, date order and whether the two
     * stations differ are not checked.
     */
    public boolean isValidSearchTrain(){
        boolean rs = true;
        rs = rs && numberPassenger>0;
        rs = rs && startDate1!=null;
        rs = rs && startStation!=null;
        rs = rs && endStation!=null;
        rs = rs && (isOneWay || startDate2!=null);
        return rs;
    }


    public void setBackWay(VimoWay backWay) {
        this.backWay = backWay;
    }

    public void setBookingCode(String bookingCode) {
        BookingCode = bookingCode;
    }

    public void setBookingCodeBack(String bookingCodeBack) {
        BookingCodeBack = bookingCodeBack;
    }

    public void setChieuDi(boolean chieuDi) {
        isChieuDi = chieuDi;
    }

    public void setDoiTuongKHArrayList(ArrayList<DoiTuongKH> doiTuongKHArrayList) {
        this.doiTuongKHArrayList = doiTuongKHArrayList;
    }

    public void setEndStation(String endStation) {
        this.endStation = endStation;
    }

    public void setGoWay(VimoWay goWay) {
        this.goWay = goWay;
    }

    public void setKhuyenMaiChieuDiArrayList(ArrayList<VimoCalcListKhuyenMai> khuyenMaiChieuDiArrayList) {
        this.khuyenMaiChieuDiArrayList = khuyenMaiChieuDiArrayList;
    }

    public void setKhuyenMaiChieuVeArrayList(ArrayList<VimoCalcListKhuyenMai> khuyenMaiChieuVeArrayList) {
        this.khuyenMaiChieuVeArrayList = khuyenMaiChieuVeArrayList;
    }

    public void setNgay(int ngay) {
        Ngay = ngay;
    }

    public void setNumberPassenger(int numberPassenger) {
        this.numberPassenger = numberPassenger;
    }

    public void setNumberWay(int numberWay) {
        this.numberWay = numberWay;
    }

    public void setOneWay(boolean oneWay) {
        isOneWay = oneWay;
    }

    public void setPhoneCompany(String phoneCompany) {
        this.phoneCompany = phoneCompany;
    }

    public void setStartAddTicketTime(long startAddTicketTime) {
        this.startAddTicketTime = startAddTicketTime;
    }

    public void setStartDate1(Calendar startDate1) {
        this.startDate1 = startDate1;
    }

    public void setStartDate2(Calendar startDate2) {
        this.startDate2 = startDate2;
    }

    public void setStartStation(String startStation) {
        this.startStation = startStation;
    }

    public void setTenGaDen(String tenGaDen) {
        this.tenGaDen = tenGaDen;
    }

    public void setTenGaDi(String tenGaDi) {
        this.tenGaDi = tenGaDi;
    }

    public void setVimoBookingPersion(VimoBookingPersion vimoBookingPersion) {
        this.vimoBookingPersion = vimoBookingPersion;
    }

    public void setVimoHanhKhachArrayList(ArrayList<VimoHanhKhach> vimoHanhKhachArrayList) {
        this.vimoHanhKhachArrayList = vimoHanhKhachArrayList;
    }

    public void setVimoOneWayInfo(VimoOneWayInfo vimoOneWayInfo) {
        this.vimoOneWayInfo = vimoOneWayInfo;
    }

    public void setVimoRoundTripInfo(VimoRoundTripInfo vimoRoundTripInfo) {
        this.vimoRoundTripInfo = vimoRoundTripInfo;
    }

    public void setVimoSaveBookingResult(VimoSaveBookingResult vimoSaveBookingResult) {
        this.vimoSaveBookingResult = vimoSaveBookingResult;
    }

    /**
     * These initializers run during construction like all field initializers, despite sitting
     * after the methods, so the getters see a fresh object unless a setter stores something else.
     */
    public VimoBookingPersion vimoBookingPersion = new VimoBookingPersion();
    public VimoOneWayInfo vimoOneWayInfo = new VimoOneWayInfo();
    public VimoRoundTripInfo vimoRoundTripInfo = new VimoRoundTripInfo();

}

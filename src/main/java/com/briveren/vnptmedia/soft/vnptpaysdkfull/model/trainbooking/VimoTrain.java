/*
 * Serializable train record from a search, holding station, time, seat-count and fare fields plus
 * its ToaXe list, with helpers that turn the stored date strings into display text. NgayDi,
 * NgayDen and NgayXP are parsed, passed through DateHelper.addHours with 7 and reformatted. The
 * two moving-time methods combine that year with NgayGioDi and NgayGioDen to get a minute
 * difference. Each helper builds its own SimpleDateFormat, catches ParseException, prints the
 * stack trace and returns a fallback value.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import sdk.core.common.util.date.DateHelper;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class VimoTrain implements Serializable {
    public int Id, TongChoLock, TongChoCon, Ngay;
    public int GaDiKM, GaDenKM;
    /**
     * Date and time values are kept as raw strings. The helpers below expect NgayDi, NgayDen and
     * NgayXP in yyyy-MM-dd'T'HH:mm:ss'Z' form, and NgayGioDi and NgayGioDen as dd/MM, one space,
     * then HH:mm.
     */
    public String GioDen, GioDi, MacTau, MaGaDen, MaGaDi, NgayDen, NgayDi, NgayGioDen, NgayGioDi, NgayXP, TenGaDen, TenGaDi,
            BangGiaVeKeys, BangGiaVes, DMTauVatLy;

    public int DMTauVatLyId;
    public ArrayList<ToaXe> ToaXes;

    public String getBangGiaVeKeys() {
        return BangGiaVeKeys;
    }

    public String getBangGiaVes() {
        return BangGiaVes;
    }

    public String getDMTauVatLy() {
        return DMTauVatLy;
    }

    public int getDMTauVatLyId() {
        return DMTauVatLyId;
    }

    public int getGaDenKM() {
        return GaDenKM;
    }

    public int getGaDiKM() {
        return GaDiKM;
    }

    public String getGioDen() {
        return GioDen;
    }

    public String getGioDi() {
        return GioDi;
    }

    public int getId() {
        return Id;
    }

    public String getMaGaDen() {
        return MaGaDen;
    }

    public String getMaGaDi() {
        return MaGaDi;
    }

    public String getMacTau() {
        return MacTau;
    }

    /**
     * Returns the travel time in whole minutes, or 0 when a date string fails to parse; only
     * ParseException is caught, so other exceptions propagate.
     */
    public long getMovingTImeInMinuteLong() {
        // The quoted 'Z' is matched as a literal letter, so the time is read in the device's
        // default time zone rather than as UTC.
        SimpleDateFormat convert = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        SimpleDateFormat sm = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        // Day comes before month in this pattern, matching the dd/MM order that NgayGioDi and
        // NgayGioDen must carry.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/dd/MM HH:mm:ss", Locale.getDefault());
        Calendar smCalendar = new GregorianCalendar();
        long diff = 0;
        try {
            String day  = getNgayDi();
            smCalendar.setTime(DateHelper.addHours(convert.parse(getNgayDi()), 7));

            // For year Y and a NgayGioDi of the form dd/MM HH:mm, this builds Y/dd/MM HH:mm:00,
            // which the pattern above parses back into a full Date.
            String smS = String.valueOf(smCalendar.get(Calendar.YEAR)) +"/"+ getNgayGioDi() + ":00" ;
            Date sm1 = formatter.parse(smS);

            // The arrival year is taken from NgayDen on its own, so each end of the trip gets its
            // own year.
            smCalendar.setTime(DateHelper.addHours(convert.parse(getNgayDen()), 7));
          smS = String.valueOf(smCalendar.get(Calendar.YEAR)) +"/"+  getNgayGioDen() + ":00" ;
          Date sm2 = formatter.parse(smS);
            // Both ends carry :00 seconds and so fall on whole minutes; dividing the milliseconds
            // by 60000 therefore gives an exact minute count.
            diff = (sm2.getTime() - sm1.getTime()) / (60 * 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return diff;
    }

    /**
     * Formats the same minute difference as hours and minutes, each padded to two digits: 125
     * minutes gives 2 hours and 5 minutes, shown as 02h05'. Hours are not capped at 24, so 1500
     * minutes gives 25h00'. A failed parse leaves diff at 0 and yields 00h00'.
     */
    public String getMovingTimeinMinute() {
        SimpleDateFormat convert = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        SimpleDateFormat sm = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/dd/MM HH:mm:ss", Locale.getDefault());
        Calendar smCalendar = new GregorianCalendar();
        long diff = 0;
        try {
            String day  = getNgayDi();
            smCalendar.setTime(DateHelper.addHours(convert.parse(getNgayDi()), 7));

            String smS = String.valueOf(smCalendar.get(Calendar.YEAR)) +"/"+ getNgayGioDi() + ":00" ;
            Date sm1 = formatter.parse(smS);

            smCalendar.setTime(DateHelper.addHours(convert.parse(getNgayDen()), 7));

               smS = String.valueOf(smCalendar.get(Calendar.YEAR)) +"/"+  getNgayGioDen() + ":00" ;

          Date sm2 = formatter.parse(smS);
            diff = (sm2.getTime() - sm1.getTime()) / (60 * 1000);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        String res = "";
         long  hour = diff / 60;
         diff = diff % 60;
        if (hour < 10){
            res += "0";
        }
        res += hour + "h";
        if( diff < 10) {
            res +="0";
        }
        res += diff + "'";
        return  res;
    }

    public int getNgay() {
        return Ngay;
    }

    public String getNgayDen() {
        return NgayDen;
    }

    /**
     * Returns the arrival date as dd/MM/yyyy after the same parse and DateHelper.addHours step
     * with 7, or an empty string if NgayDen does not match the input pattern.
     */
    public String getNgayDenInTrainformat() {
        SimpleDateFormat convert = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        SimpleDateFormat sm = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        try {
            return sm.format(DateHelper.addHours(convert.parse(getNgayDen()),7));
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getNgayDi() {
        return NgayDi;
    }

    /**
     * Same as the arrival variant but reads NgayDi; on a parse failure callers get an empty string
     * and must handle it.
     */
    public String getNgayDiInTrainformat() {
        SimpleDateFormat convert = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        SimpleDateFormat sm = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        try {
            return sm.format(DateHelper.addHours(convert.parse(getNgayDi()),7));
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same input and shift as getNgayDiInTrainformat, but the output is ordered year-month-day
     * with dashes.
     */
    public String getNgayDiInformat() {
        SimpleDateFormat convert = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        SimpleDateFormat sm = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            return sm.format(DateHelper.addHours(convert.parse(getNgayDi()),7));
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getNgayGioDen() {
        return NgayGioDen;
    }

    public String getNgayGioDi() {
        return NgayGioDi;
    }

    public String getNgayXP() {
        return NgayXP;
    }

    /**
     * Applies the yyyy-MM-dd conversion, with the same shift, to NgayXP; an unparseable value
     * gives an empty string.
     */
    public String getNgayXpInformat() {
        SimpleDateFormat convert = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        SimpleDateFormat sm = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            return sm.format(DateHelper.addHours(convert.parse(getNgayXP()),7));
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Parses only the text after the first space in NgayGioDi, so the Date holds that hour and
     * minute on the epoch day in the default time zone. If that text does not parse, the current
     * time is returned. A NgayGioDi with no space throws ArrayIndexOutOfBoundsException, and a
     * null one throws NullPointerException.
     */
    public Date getStartTimeAsDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String startTime = this.getNgayGioDi().split(" ")[1];
        Date oldTime = new Date();
        try {
            oldTime = simpleDateFormat.parse(startTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return oldTime;
    }

    public String getTenGaDen() {
        return TenGaDen;
    }

    public String getTenGaDi() {
        return TenGaDi;
    }


    public ArrayList<ToaXe> getToaXes() {
        return ToaXes;
    }

    public int getTongChoCon() {
        return TongChoCon;
    }

    public int getTongChoLock() {
        return TongChoLock;
    }

    /**
     * Converts any string in yyyy-MM-dd'T'HH:mm:ss'Z' form to dd/MM/yyyy without the
     * DateHelper.addHours step the other helpers apply; returns an empty string on a parse
     * failure.
     */
    public String choseTrainDateFomat(String sDate) {
        SimpleDateFormat convert = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        SimpleDateFormat sm = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String res = "";
        Calendar smCalendar = new GregorianCalendar();
        try {
            smCalendar.setTime(convert.parse(sDate));
             res = sm.format(smCalendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            res = "";
        }
        return res;
    }

    public void setBangGiaVeKeys(String bangGiaVeKeys) {
        BangGiaVeKeys = bangGiaVeKeys;
    }

    public void setBangGiaVes(String bangGiaVes) {
        BangGiaVes = bangGiaVes;
    }

    public void setDMTauVatLy(String DMTauVatLy) {
        this.DMTauVatLy = DMTauVatLy;
    }

    public void setDMTauVatLyId(int DMTauVatLyId) {
        this.DMTauVatLyId = DMTauVatLyId;
    }

    public void setGaDenKM(int gaDenKM) {
        GaDenKM = gaDenKM;
    }

    public void setGaDiKM(int gaDiKM) {
        GaDiKM = gaDiKM;
    }

    public void setGioDen(String gioDen) {
        GioDen = gioDen;
    }

    public void setGioDi(String gioDi) {
        GioDi = gioDi;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setMaGaDen(String maGaDen) {
        MaGaDen = maGaDen;
    }

    public void setMaGaDi(String maGaDi) {
        MaGaDi = maGaDi;
    }

    public void setMacTau(String macTau) {
        MacTau = macTau;
    }

    public void setNgay(int ngay) {
        Ngay = ngay;
    }

    public void setNgayDen(String ngayDen) {
        NgayDen = ngayDen;
    }

    public void setNgayDi(String ngayDi) {
        NgayDi = ngayDi;
    }

    public void setNgayGioDen(String ngayGioDen) {
        NgayGioDen = ngayGioDen;
    }

    public void setNgayGioDi(String ngayGioDi) {
        NgayGioDi = ngayGioDi;
    }

    public void setNgayXP(String ngayXP) {
        NgayXP = ngayXP;
    }

    public void setTenGaDen(String tenGaDen) {
        TenGaDen = tenGaDen;
    }

    public void setTenGaDi(String tenGaDi) {
        TenGaDi = tenGaDi;
    }


    public void setToaXes(ArrayList<ToaXe> toaXes) {
        ToaXes = toaXes;
    }

    public void setTongChoCon(int tongChoCon) {
        TongChoCon = tongChoCon;
    }

    public void setTongChoLock(int tongChoLock) {
        TongChoLock = tongChoLock;
    }
}

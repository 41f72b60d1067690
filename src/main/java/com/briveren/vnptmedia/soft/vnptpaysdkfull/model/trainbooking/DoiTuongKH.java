/*
 * Describes one customer type by a numeric code, a group string, a display name and an integer
 * ratio, all public fields with pass-through getters and setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;

public class DoiTuongKH implements Serializable {
    public String TenPTOnline;
    public String Nhom;
    /**
     * Both ints start at 0, so an unset code or ratio reads the same as a real zero.
     */
    public int MaPT,TyLe;

    public int getMaPT() {
        return MaPT;
    }

    public String getNhom() {
        return Nhom;
    }

    public String getTenPTOnline() {
        return TenPTOnline;
    }

    public int getTyLe() {
        return TyLe;
    }

    public void setMaPT(int maPT) {
        MaPT = maPT;
    }

    public void setNhom(String nhom) {
        Nhom = nhom;
    }

    public void setTenPTOnline(String tenPTOnline) {
        TenPTOnline = tenPTOnline;
    }

    public void setTyLe(int tyLe) {
        TyLe = tyLe;
    }
}

/*
 * Groups two lists, one of MyVoucherDetail and one of VoucherConfigDetail, as a single value. The
 * getters return the stored list references themselves, not copies, so changes made through them
 * show up in this object. Both lists start null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

import java.io.Serializable;
import java.util.List;

public class Data implements Serializable{
    public List<MyVoucherDetail> myVoucherDetail;
    public List<VoucherConfigDetail> voucherConfigDetail;

    public List<MyVoucherDetail> getMyVoucherDetail() {
        return myVoucherDetail;
    }

    public List<VoucherConfigDetail> getVoucherConfigDetail() {
        return voucherConfigDetail;
    }

    public void setMyVoucherDetail(List<MyVoucherDetail> myVoucherDetail) {
        this.myVoucherDetail = myVoucherDetail;
    }

    public void setVoucherConfigDetail(List<VoucherConfigDetail> voucherConfigDetail) {
        this.voucherConfigDetail = voucherConfigDetail;
    }
}

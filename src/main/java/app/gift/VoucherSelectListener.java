package app.gift;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;

/** Told which promotion the user picked in a voucher or promotion list. */
public interface VoucherSelectListener {
    void onVoucherSelected(VoucherConfigDetail voucher);
}

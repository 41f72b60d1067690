package app.gift;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;

/** Told when the user taps one of their own vouchers (to open it) or picks it (to use it). */
public interface VoucherListener {
    void onVoucherClick(MyVoucherDetail voucher);

    void onVoucherSelected(MyVoucherDetail voucher);
}

/*
 * Reads the adapter position from the clicked view's tag, which must be an Integer, and passes the
 * voucher at that position to the adapter's listener cast to VoucherListener; without a listener
 * it does nothing.
 */
package app.remind.adapter;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;

import app.gift.VoucherListener;

public class VoucherClickListener implements View.OnClickListener {
    public final VoucherAdapter holder;
    public VoucherClickListener(VoucherAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View u) {
        final int position = (Integer) u.getTag();
        if (holder.listener != null) {
            final MyVoucherDetail voucher = holder.vouchers.get(position);
            ((VoucherListener) holder.listener).onVoucherClick(voucher);
        }
    }
}

/*
 * Opens the promotion detail screen for the voucher whose adapter position is stored as the
 * clicked view's Integer tag, but only when the adapter has a listener and that voucher has a
 * non-null status.
 */
package app.remind.adapter;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion.UIV3ActivityPromotionDetail;

import app.gift.VoucherListener;

public class VoucherDetailClickListener implements View.OnClickListener {
    public final VoucherAdapter holder;
    public VoucherDetailClickListener(VoucherAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View u) {
        final int position = (Integer) u.getTag();
        if (holder.listener != null) {
            final MyVoucherDetail voucher = holder.vouchers.get(position);
            // The listener must be a Fragment here; it supplies the context and starts the
            // activity.
            final androidx.fragment.app.Fragment listener = (androidx.fragment.app.Fragment) holder.listener;
            if (voucher.getStatus() != null) {
                Intent intent = new Intent(listener.getContext(), UIV3ActivityPromotionDetail.class);
                intent.putExtra("voucherDetail", voucher);
                listener.startActivity(intent);
            }
        }
    }
}

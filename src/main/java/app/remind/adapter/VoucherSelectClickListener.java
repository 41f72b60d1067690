/*
 * Passes the tapped voucher to the adapter's listener, which must be a VoucherListener.
 */
package app.remind.adapter;

import android.view.View;

import app.gift.VoucherListener;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;

public class VoucherSelectClickListener implements View.OnClickListener {
    public final VoucherAdapter adapter;

    @Override
    public void onClick(View view) {
        // The tag must hold an Integer position within vouchers; with a null listener the click is
        // ignored.
        int pos = (int) view.getTag();
        if (adapter.listener != null) {
            MyVoucherDetail detail = adapter.vouchers.get(pos);
            ((VoucherListener) adapter.listener).onVoucherSelected(detail);
        }
    }

    public VoucherSelectClickListener(VoucherAdapter adapter) {
        this.adapter = adapter;
    }
}

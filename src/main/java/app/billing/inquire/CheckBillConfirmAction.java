package app.billing.inquire;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

/** Opens the auto-pay screen and closes this one. */
public class CheckBillConfirmAction implements View.OnClickListener {
    public final RecentBillFragment2.CheckBillTask holder;

    public CheckBillConfirmAction(RecentBillFragment2.CheckBillTask holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.fragment.getActivity(), UIV3AutoPayActivity.class);
        holder.fragment.startActivity(intent);
        holder.fragment.getActivity().finish();
    }
}

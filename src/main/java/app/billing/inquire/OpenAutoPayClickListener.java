/*
 * On click, opens UIV3AutoPayActivity from the CheckBillTask's fragment and then finishes the
 * activity that hosted that fragment.
 */
package app.billing.inquire;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class OpenAutoPayClickListener implements View.OnClickListener {
    public final RecentBillFragment.CheckBillTask holder;

    public OpenAutoPayClickListener(RecentBillFragment.CheckBillTask parentFragmentHolder) {
        holder = parentFragmentHolder;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent(holder.fragment.getActivity(), UIV3AutoPayActivity.class);
        holder.fragment.startActivity(it);
        // Finishing after startActivity leaves the new screen in place and drops the current one
        // from the back stack.
        holder.fragment.getActivity().finish();
    }
}

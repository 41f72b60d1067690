/*
 * On click, starts UIV3AutoPayActivity from the check-bill task's fragment and then finishes that
 * fragment's activity, so Back does not return to it.
 */
package app.billing.inquire;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class RecentBill3AutoPayClickListener implements View.OnClickListener {

    public final RecentBillFragment3.CheckBillTask owner;

    public RecentBill3AutoPayClickListener(RecentBillFragment3.CheckBillTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.fragment.getActivity(), UIV3AutoPayActivity.class);
        owner.fragment.startActivity(intent);
        owner.fragment.getActivity().finish();
    }
}

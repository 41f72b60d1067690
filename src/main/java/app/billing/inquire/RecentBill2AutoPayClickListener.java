/*
 * On click, starts UIV3AutoPayActivity from the check-bill task's fragment and then finishes that
 * fragment's activity. Finishing it after the start means Back does not return to it.
 */
package app.billing.inquire;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class RecentBill2AutoPayClickListener implements View.OnClickListener {
    public final RecentBillFragment2.CheckBillTask owner;

    public RecentBill2AutoPayClickListener(RecentBillFragment2.CheckBillTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.fragment.getActivity(), UIV3AutoPayActivity.class);
        owner.fragment.startActivity(intent);
        owner.fragment.getActivity().finish();
    }
}

/*
 * On click, closes the hosting activity when the bill-payment fragment behind the inquire task has
 * fromRemind set.
 */
package app.billing.inquire;

import android.view.View;

public class BackFinishClickListener3 implements View.OnClickListener {
    public final BillPaymentFragment.InquireTask parent;

    public BackFinishClickListener3(BillPaymentFragment.InquireTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        BillPaymentFragment billPaymentFragment = this.parent.fragment;
        // Both conditions must hold; if fromRemind is false or the fragment has no activity,
        // nothing happens.
        if (billPaymentFragment.fromRemind && billPaymentFragment.getActivity() != null) {
            this.parent.fragment.getActivity().finish();
        }
    }
}

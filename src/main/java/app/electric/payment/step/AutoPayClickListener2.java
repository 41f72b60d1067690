/*
 * Click handler that starts the auto-pay activity from the fragment held in the given
 * RegisterPackageTask, then finishes that fragment's activity.
 */
package app.electric.payment.step;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class AutoPayClickListener2 implements View.OnClickListener {
    public final ElectricBillFragment.RegisterPackageTask fragment;

    public AutoPayClickListener2(
            ElectricBillFragment.RegisterPackageTask fragment
    ) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(
                fragment.remindFragment.getActivity(),
                UIV3AutoPayActivity.class
        );
        fragment.remindFragment.startActivity(intent);
        // Finishing right after startActivity drops the current screen from the back stack, so
        // pressing back does not return here.
        fragment.remindFragment.getActivity().finish();
    }
}

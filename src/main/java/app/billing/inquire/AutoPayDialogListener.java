/*
 * Click handler that opens UIV3AutoPayActivity from the fragment of the held InquireFragment4
 * RegisterPackageTask, then finishes that fragment's activity.
 */
package app.billing.inquire;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class AutoPayDialogListener implements View.OnClickListener {
    public final InquireFragment4.RegisterPackageTask holder;

    public AutoPayDialogListener(InquireFragment4.RegisterPackageTask holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.fragment.getActivity(), UIV3AutoPayActivity.class);
        holder.fragment.startActivity(intent);
        // finish() runs after startActivity, so Back from the auto-pay screen does not return to
        // this screen.
        holder.fragment.getActivity().finish();
    }
}

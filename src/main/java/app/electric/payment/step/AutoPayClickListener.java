/*
 * Handles a button click by opening the UIv3 autopay screen and then closing the activity that
 * hosts the payment fragment.
 */
package app.electric.payment.step;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class AutoPayClickListener implements View.OnClickListener {
    public final PaymentFragment.AutoPayHolder host;
    public AutoPayClickListener(PaymentFragment.AutoPayHolder host) { this.host = host; }

    /**
     * Button click listener: opens the UIv3 autopay screen and closes the activity.
     */
    @Override
    public void onClick(View view) {
        // The fragment's activity serves as the launch context.
        Intent intent = new Intent(host.paymentFragment.getActivity(), UIV3AutoPayActivity.class);
        host.paymentFragment.startActivity(intent);
        // Finishing after starting removes the current screen, so pressing back from autopay skips
        // it; the fragment must still be attached here.
        host.paymentFragment.getActivity().finish();
    }
}

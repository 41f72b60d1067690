package app.electric.payment.step;
import app.electric.payment.WaterInquiryFragment;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class AutoPayClickListener implements View.OnClickListener {
    public final WaterInquiryFragment.RegisterAutoPayTask host;
    public AutoPayClickListener(WaterInquiryFragment.RegisterAutoPayTask host) { this.host = host; }

    /**
     * Button click listener: opens the UIv3 autopay screen and closes the activity.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(host.fragment.getActivity(), UIV3AutoPayActivity.class);
        // The autopay screen is started before finish(), so Back from autopay does not return to
        // this screen.
        host.fragment.startActivity(intent);
        host.fragment.getActivity().finish();
    }
}

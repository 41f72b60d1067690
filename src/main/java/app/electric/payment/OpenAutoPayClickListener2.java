/*
 * On click, WaterInquiryFragment's RegisterAutoPayTask opens the auto-pay activity via an explicit
 * Intent and then finishes its host activity. The fragment must still be attached when the click
 * arrives.
 */
package app.electric.payment;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class OpenAutoPayClickListener2 implements View.OnClickListener {
    public final WaterInquiryFragment.RegisterAutoPayTask owner;

    public OpenAutoPayClickListener2(WaterInquiryFragment.RegisterAutoPayTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.owner.fragment.getActivity(), UIV3AutoPayActivity.class);
        this.owner.fragment.startActivity(intent);
        this.owner.fragment.getActivity().finish();
    }

}

package app.billing.inquire;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

/** Opens the auto-pay screen and closes this one. */
public class ConfirmRegisterClickListener implements View.OnClickListener {
    public final InquireFragment2.RegisterPackageTask holder;

    public ConfirmRegisterClickListener(InquireFragment2.RegisterPackageTask holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.owner.getActivity(), UIV3AutoPayActivity.class);
        holder.owner.startActivity(intent);
        holder.owner.getActivity().finish();
    }
}

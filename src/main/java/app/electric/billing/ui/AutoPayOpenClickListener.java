/*
 * Click handler tied to a bill-check task. It launches UIV3AutoPayActivity from that task's
 * fragment and then finishes the host activity, so pressing Back from auto-pay skips this billing
 * screen.
 */
package app.electric.billing.ui;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

import app.electric.billing.ui.ElectricStepOneFragment.CheckBillTask;

public class AutoPayOpenClickListener implements View.OnClickListener {

        public final CheckBillTask holder;

    public AutoPayOpenClickListener(CheckBillTask holder) {
        this.holder = holder;
    }

    @Override
        public void onClick(View v) {
            Intent intent = new Intent(holder.fragment.getActivity(), UIV3AutoPayActivity.class);
            holder.fragment.startActivity(intent);
            holder.fragment.getActivity().finish();
        }
    }

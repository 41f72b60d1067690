/*
 * Opens the auto-pay screen when a bill check's action callback fires, starting it before
 * finishing the current activity so that pressing Back from auto-pay does not return here.
 */
package app.electric.billing.ui;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

import app.electric.billing.ui.ElectricStepOneFragment.CheckBillTask;

public class AutoPayOpenCallback implements app.callback.ActionCallback {

        public final CheckBillTask holder;

    public AutoPayOpenCallback(CheckBillTask holder) {
        this.holder = holder;
    }

    @Override
        public void onAction() {
            Intent intent = new Intent(holder.fragment.getActivity(), UIV3AutoPayActivity.class);
            holder.fragment.startActivity(intent);
            holder.fragment.getActivity().finish();
        }
    }

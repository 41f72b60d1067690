/*
 * On click in a recent-list error dialog, asks the fragment's activity to log in via
 * requestLogin(100, false); the cast requires the host to be a BaseActivity.
 */
package app.electric.billing.ui;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.electric.billing.ui.ElectricStepOneFragment.RecentListTask;

public class ErrorDialogClickListener implements View.OnClickListener {

        public final RecentListTask holder;

    public ErrorDialogClickListener(RecentListTask holder) {
        this.holder = holder;
    }

    @Override
        public void onClick(View v) {
            ((BaseActivity) holder.fragment.getActivity()).requestLogin(100, false);
        }
    }

/*
 * Opens a water company search sheet on the hosting fragment's activity when the company box is
 * tapped. It gives the sheet an AutoPayLoginCallback that holds this listener as its selection
 * listener.
 */
package app.electric.payment;

import android.view.View;

public class AutoPayButtonListener implements View.OnClickListener {
    final WaterInquiryFragment fragment;

    public AutoPayButtonListener(WaterInquiryFragment water) {
        fragment = water;
    }

    @Override
    public void onClick(View view) {
        WaterCompanySearchSheet loginPromptAcceptAction = new WaterCompanySearchSheet();
        loginPromptAcceptAction.setSelectListener(new AutoPayLoginCallback(this));
        loginPromptAcceptAction.show(fragment.getActivity().getSupportFragmentManager(), "");
    }
}

package app.electric.payment;
import app.util2.LoginPromptAcceptAction;

import android.view.View;

public class AutoPayButtonListener implements View.OnClickListener {
    private final WaterInquiryFragment fragment;

    public AutoPayButtonListener(WaterInquiryFragment water) {
        fragment = water;
    }

    @Override
    public void onClick(View view) {
        LoginPromptAcceptAction loginPromptAcceptAction = new LoginPromptAcceptAction();
        loginPromptAcceptAction.setListener(new AutoPayLoginCallback(this));
        loginPromptAcceptAction.show(fragment.getActivity().getSupportFragmentManager(), "");
    }
}

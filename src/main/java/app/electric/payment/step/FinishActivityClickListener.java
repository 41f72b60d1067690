package app.electric.payment.step;

import android.view.View;

public class FinishActivityClickListener implements View.OnClickListener {
    public final RemindFragment.InquireBillTask owner;

    public FinishActivityClickListener(RemindFragment.InquireBillTask ownerArg) {
        owner = ownerArg;
    }

    @Override
    public void onClick(View view) {
        if (owner.fragment.isReady && owner.fragment.getActivity() != null) {
            owner.fragment.getActivity().finish();
        }
    }
}

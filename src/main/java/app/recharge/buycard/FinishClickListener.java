package app.recharge.buycard;

import android.view.View;

public class FinishClickListener implements View.OnClickListener {
    public final AutoPayInfoFragment.ReceiverLoadTask owner;

    public FinishClickListener(AutoPayInfoFragment.ReceiverLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.fragment.getActivity().finish();
    }
}

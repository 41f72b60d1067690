/*
 * Click listener tied to an AutoPayListFragment.ReceiverLoadTask: a click finishes the activity
 * that hosts the task's fragment.
 */
package app.recharge.buycard;

import android.view.View;

public class FinishClickListener implements View.OnClickListener {
    public final AutoPayListFragment.ReceiverLoadTask owner;

    public FinishClickListener(AutoPayListFragment.ReceiverLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.fragment.getActivity().finish();
    }
}

/*
 * Callback that finishes the host activity, but only when the task owner's fromRemind flag is set
 * and the owner is still attached to an activity.
 */
package app.electric.detail;

import app.callback.ActionCallback;

public class FinishParentAction implements ActionCallback {

    public final EvnStepOneFragment.ElectricInquiryTask parent;

    public FinishParentAction(EvnStepOneFragment.ElectricInquiryTask parent) {
        this.parent = parent;
    }

    @Override
    public void onAction() {
        if (parent.owner.fromRemind) {
            if (parent.owner.getActivity() != null) {
                parent.owner.getActivity().finish();
            }
        }
    }
}

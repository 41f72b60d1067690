/*
 * Confirming does nothing. Cancelling reads the fragment's eventViewModel at that moment, not at
 * construction, and reloads the events only when it is set. A still-null view model makes the
 * cancel a no-op.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.EndEventFragment;

import app.ui.callback.ConfirmListener;
import app.viewmodel.EventViewModel2;

/**
 * Confirm callback whose onCancel reloads the events through EndEventFragment's view model.
 */
public class EndEventCountdownListener implements ConfirmListener {

    public final EndEventFragment endEventFragment;

    public EndEventCountdownListener(EndEventFragment fragment) {
        this.endEventFragment = fragment;
    }

    @Override
    public void onConfirm() {
        // no-op
    }

    @Override
    public void onCancel() {
        EventViewModel2 vm = endEventFragment.eventViewModel;
        if (vm != null) {
            vm.loadEventsType3();
        }
    }
}

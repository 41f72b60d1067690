/*
 * Confirm listener whose cancel action reloads events via loadEventsType2 when the fragment's view
 * model exists; confirming does nothing.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.UpcomingEventFragment;

import app.ui.callback.ConfirmListener;

public class UpcomingEventLoader implements ConfirmListener {
    public final UpcomingEventFragment fragment;

    public UpcomingEventLoader(UpcomingEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        if (fragment.viewModel != null) {
            fragment.viewModel.loadEventsType2();
        }
    }
}

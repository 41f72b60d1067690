/*
 * Confirm listener that, on cancel, reloads events through loadEventsType1 when the fragment's
 * view model exists; confirm does nothing.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.HappenEventFragment;

import app.ui.callback.ConfirmListener;

public class HappenEventLoader implements ConfirmListener {
    public final HappenEventFragment fragment;

    public HappenEventLoader(HappenEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        if (fragment.eventViewModel != null) {
            fragment.eventViewModel.loadEventsType1();
        }
    }
}

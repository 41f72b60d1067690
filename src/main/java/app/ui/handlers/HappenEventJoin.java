/*
 * Confirm listener whose cancel action asks the event view model for the profile submission of the
 * selected event and current user.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.HappenEventFragment;

import app.ui.callback.ConfirmListener;
import app.dialog.AppSession;

public class HappenEventJoin implements ConfirmListener {
    public final HappenEventFragment fragment;

    public HappenEventJoin(HappenEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        if (fragment.eventViewModel != null) {
            // Dereferences selectedEvent and AppSession.currentUser without checks, so both must
            // be set.
            fragment.eventViewModel.loadProfileSubmission(
                    fragment.selectedEvent.getId(),
                    AppSession.currentUser.getUserName()
            );
        }
    }
}

/*
 * Dialog callback for NotifyActivity. On cancel it reloads the profile submission for the
 * activity's event and the current session user through submissionViewModel; confirm does nothing.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.NotifyActivity;

import app.ui.callback.ConfirmListener;
import app.dialog.AppSession;
import app.viewmodel.HomeViewModel;

public class NotifyConfirmListener implements ConfirmListener {
    public final NotifyActivity activity;
    public NotifyConfirmListener(NotifyActivity activity) { this.activity = activity; }
    @Override
    public void onConfirm() { /* No action needed */ }
    @Override
    public void onCancel() {
        HomeViewModel viewModel = activity.submissionViewModel;
        // When submissionViewModel was never set, cancelling does nothing. Otherwise
        // activity.event and AppSession.currentUser must both be non-null.
        if (viewModel != null) {
            viewModel.loadProfileSubmission(activity.event.getId(), AppSession.currentUser.getUserName());
        }
    }
}

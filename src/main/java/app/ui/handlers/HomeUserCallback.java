/*
 * ConfirmListener for HomeFragment. Cancelling reloads the profile submission for the current
 * event's id and the session user's name. It needs currentEvent and AppSession.currentUser to be
 * non-null.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.HomeFragment;

import app.dialog.AppSession;
import app.ui.callback.ConfirmListener;

public class HomeUserCallback implements ConfirmListener {
    public final HomeFragment fragment;
    public HomeUserCallback(HomeFragment fragment) { this.fragment = fragment; }
    @Override public void onConfirm() { }
    @Override public void onCancel()  {
        if (fragment.homeViewModel != null) fragment.homeViewModel.loadProfileSubmission(fragment.currentEvent.getId(), AppSession.currentUser.getUserName());
    }
}

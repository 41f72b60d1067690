/*
 * Lets the user add another video only while the count already chosen is below the event's clip
 * limit; otherwise it shows a warning toast.
 */
package app.ui.listener.event;

import android.view.View;

import com.briveren.tnvn.R;
import com.briveren.tnvn.ui.activity.event.ProfilePaperSubmissionActivity;

import app.dialog.DebouncedClickListener;

import es.dmoral.toasty.Toasty;

public class PickVideoClickListener extends DebouncedClickListener {
    public final ProfilePaperSubmissionActivity activity;

    public PickVideoClickListener(ProfilePaperSubmissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // A null limit becomes 0, so any count blocks; for limit "2" and countFiles(false)
        // returning 1, permission is requested. A non-numeric value makes parseInt throw
        // NumberFormatException.
        int limit = activity.eventModel.getNumberOfClip() == null ? 0 : Integer.parseInt(activity.eventModel.getNumberOfClip());
        int selectedCount = activity.viewModel.countFiles(false);
        if (selectedCount >= limit) {
            Toasty.success(activity, activity.getString(R.string.warning_maximum_select_video), 0).show();
        } else {
            // Argument 2 marks a video request; the image listener passes 1.
            activity.requestMediaPermissions(2);
        }
    }
}

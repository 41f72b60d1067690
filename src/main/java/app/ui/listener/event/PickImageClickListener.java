/*
 * Lets the user add another image only while the count already chosen is below the event's image
 * limit; otherwise it shows a warning toast.
 */
package app.ui.listener.event;

import android.view.View;

import com.briveren.tnvn.R;
import com.briveren.tnvn.ui.activity.event.ProfilePaperSubmissionActivity;

import app.dialog.DebouncedClickListener;

import es.dmoral.toasty.Toasty;

public class PickImageClickListener extends DebouncedClickListener {
    public final ProfilePaperSubmissionActivity activity;

    public PickImageClickListener(ProfilePaperSubmissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // A null limit becomes 0, so any count blocks; for limit "3" and countFiles(true)
        // returning 3, the toast is shown. A non-numeric value makes parseInt throw
        // NumberFormatException.
        int limit = activity.eventModel.getNumberOfImage() == null ? 0 : Integer.parseInt(activity.eventModel.getNumberOfImage());
        int selectedCount = activity.viewModel.countFiles(true);
        if (selectedCount >= limit) {
            Toasty.success(activity, activity.getString(R.string.warning_maximum_select_image), 0).show();
        } else {
            // Argument 1 marks an image request; the video listener passes 2.
            activity.requestMediaPermissions(1);
        }
    }
}

/*
 * Submits the contest entry only while the current time is before the event's submit end time,
 * parsed as "yyyy-MM-dd HH:mm:ss". When that time has passed, it warns the user and closes the
 * screen; when the time cannot be parsed, it shows a generic error and keeps the screen open.
 */
package app.ui.listener.event;

import android.view.View;

import com.briveren.tnvn.R;
import com.briveren.tnvn.ui.activity.event.ProfilePaperSubmissionActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.dialog.DebouncedClickListener;

import es.dmoral.toasty.Toasty;

public class SubmitTimeCheckClickListener extends DebouncedClickListener {

    public final ProfilePaperSubmissionActivity activity;

    public SubmitTimeCheckClickListener(ProfilePaperSubmissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        final String submitEndTime = activity.eventModel.getSubmitEndTime();
        // The pattern must match the server's end time text exactly, or parse throws
        // ParseException.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            Date date = dateFormat.parse(submitEndTime);
            Date currentTime = new Date();
            // A current time equal to the end time counts as too late, because before is strict.
            if (currentTime.before(date)) {
                // The value returned by submitContest is stored on the activity as submissionId.
                activity.submissionId = activity.viewModel.submitContest(activity.binding.edNoiDungBaiThi.getText().toString());
            } else {
                Toasty.warning(activity, activity.getString(R.string.profile_paper_submission_time_up)).show();
                activity.finish();

            }
        } catch (ParseException e) {
            e.printStackTrace();
            // The screen stays open here, unlike the time-up branch.
            Toasty.error(activity, activity.getString(R.string.other_errors)).show();
        }
    }
}

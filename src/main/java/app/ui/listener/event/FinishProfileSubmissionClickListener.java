/*
 * Closes the submission-profile screen by calling finish on it on click, without saving or
 * checking what the user has entered.
 */
package app.ui.listener.event;

import android.view.View;

import com.briveren.tnvn.ui.activity.event.ProfilePaperSubmissionActivity;

import app.dialog.DebouncedClickListener;

/**
 * Kết thúc màn hình hồ sơ nộp bài.
 */
public class FinishProfileSubmissionClickListener extends DebouncedClickListener {

    /**
     * This is the screen passed in at construction; it is the only one this listener can close.
     */
    public final ProfilePaperSubmissionActivity activity;

    public FinishProfileSubmissionClickListener(ProfilePaperSubmissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }
}

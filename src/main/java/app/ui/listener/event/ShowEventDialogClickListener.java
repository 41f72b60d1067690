/*
 * On click, shows the contest share dialog for the event held by the second running-contest
 * screen, built through ShareContestDialogFragment.newEventInstance.
 */
package app.ui.listener.event;

import android.view.View;

import com.briveren.tnvn.model.EventModel;
import com.briveren.tnvn.ui.activity.event.CuocThiDangDienRa2Activity;

import app.ui.handlers.ShareContestDialogFragment;

import app.dialog.DebouncedClickListener;

/**
 * Hiển thị ShareContestDialogFragment cho cuộc thi khi click.
 */
public class ShowEventDialogClickListener extends DebouncedClickListener {

    public final CuocThiDangDienRa2Activity activity;

    public ShowEventDialogClickListener(CuocThiDangDienRa2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        EventModel model = activity.event;
        // When the event field is still null, the click does nothing; the dialog is shown with an
        // empty tag.
        if (model != null) {
            ShareContestDialogFragment.newEventInstance(model).show(activity.getSupportFragmentManager(), "");
        }
    }
}

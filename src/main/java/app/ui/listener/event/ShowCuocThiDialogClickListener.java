/*
 * On click, shows the contest share dialog for the running-contest screen's eventModel, built
 * through ShareContestDialogFragment.newEventInstance.
 */
package app.ui.listener.event;

import android.view.View;

import com.briveren.tnvn.model.EventModel;
import com.briveren.tnvn.ui.activity.event.CuocThiDangDienRa1Activity;

import app.ui.handlers.ShareContestDialogFragment;

import app.dialog.DebouncedClickListener;

/**
 * Hiển thị dialog chia sẻ cuộc thi khi click.
 */
public class ShowCuocThiDialogClickListener extends DebouncedClickListener {

    public final CuocThiDangDienRa1Activity activity;

    public ShowCuocThiDialogClickListener(CuocThiDangDienRa1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        EventModel model = activity.eventModel;
        // When eventModel is still null, the click does nothing; the dialog is shown with an empty
        // tag.
        if (model != null) {
            ShareContestDialogFragment.newEventInstance(model).show(activity.getSupportFragmentManager(), "");
        }
    }
}

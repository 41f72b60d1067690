/*
 * On click, shows the contest share dialog for the event held by the no-submission contest detail
 * screen.
 */
package app.ui.listener.event;

import android.view.View;

import com.briveren.tnvn.model.EventModel;
import com.briveren.tnvn.ui.activity.event.ChiTietCuocThiKhongNopBaiThi;

import app.ui.handlers.ShareContestDialogFragment;

import app.dialog.DebouncedClickListener;

public class ShowEventDialogClickListener2 extends DebouncedClickListener {

    public final ChiTietCuocThiKhongNopBaiThi activity;

    public ShowEventDialogClickListener2(ChiTietCuocThiKhongNopBaiThi activity) {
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

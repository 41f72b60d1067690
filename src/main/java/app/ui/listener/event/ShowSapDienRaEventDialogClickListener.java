/*
 * On click, shows the contest share dialog for the eventModel of the upcoming-contest detail
 * screen.
 */
package app.ui.listener.event;

import android.view.View;

import com.briveren.tnvn.model.EventModel;
import com.briveren.tnvn.ui.activity.event.ChiTietCuocThiSapDienRa1Activity;

import app.ui.handlers.ShareContestDialogFragment;

import app.dialog.DebouncedClickListener;

public class ShowSapDienRaEventDialogClickListener extends DebouncedClickListener {

    public final ChiTietCuocThiSapDienRa1Activity activity;

    public ShowSapDienRaEventDialogClickListener(ChiTietCuocThiSapDienRa1Activity activity) {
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

/*
 * On a debounced click, opens a ShareContestDialogFragment built from the activity's event through
 * its support fragment manager; the event field is read at click time, and a null event means the
 * click shows nothing.
 */
package app.ui.listener.event;

import android.view.View;

import com.briveren.tnvn.model.EventModel;
import com.briveren.tnvn.ui.activity.event.ChiTietCuocThiDaKetThucActivity;

import app.ui.handlers.ShareContestDialogFragment;
import app.dialog.DebouncedClickListener;

public class ContestEndedRulesListener extends DebouncedClickListener {
    public final ChiTietCuocThiDaKetThucActivity activity;

    public ContestEndedRulesListener(ChiTietCuocThiDaKetThucActivity activity) { this.activity = activity; }

    @Override
    public void onDebouncedClick(View view) {
        EventModel event = activity.event;
        if (event != null) {
            ShareContestDialogFragment fragment = ShareContestDialogFragment.newEventInstance(event);
            fragment.show(activity.getSupportFragmentManager(), "");
        }
    }
}

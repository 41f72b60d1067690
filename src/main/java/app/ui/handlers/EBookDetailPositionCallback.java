package app.ui.handlers;

import com.briveren.tnvn.ui.activity.EBookActivity;

import app.dialog.ConfirmDialogFragment2;

/**
 * Like EBookDetailCallback, but with a captured activity and position.
 * onConfirm: starts playback via EBookActivity; onCancel: plays from the captured position.
 */
public class EBookDetailPositionCallback implements ConfirmDialogFragment2.ConfirmListener {

    public final EBookDetailFragment detailFragment;
    public final EBookActivity eBookActivity;
    public final int position;

    public EBookDetailPositionCallback(EBookDetailFragment fragment,
                                       EBookActivity activity,
                                       int position) {
        this.detailFragment = fragment;
        this.eBookActivity = activity;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        // Uses the activity captured at construction, not the fragment's current host, and has no
        // instanceof check; a null activity throws.
        eBookActivity.startPlayback();
    }

    @Override
    public void onCancel() {
        // Cancel replays from the captured chapter position, starting at offset 0L.
        EBookDetailFragment.playFromChapter(detailFragment, position, 0L);
    }
}

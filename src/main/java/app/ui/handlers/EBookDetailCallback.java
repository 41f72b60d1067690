/*
 * Answers a confirm dialog raised from an e-book detail screen. Confirming resumes playback only
 * when the fragment's current activity is an EBookActivity; otherwise it does nothing. Cancelling
 * calls the detail fragment's static helper with chapter 0 and a zero long value.
 */
package app.ui.handlers;

import androidx.fragment.app.FragmentActivity;

import com.briveren.tnvn.ui.activity.EBookActivity;

import app.dialog.ConfirmDialogFragment2;

/**
 * onConfirm: starts playback via EBookActivity; onCancel: plays the e-book from chapter 0.
 */
public class EBookDetailCallback implements ConfirmDialogFragment2.ConfirmListener {

    public final EBookDetailFragment detailFragment;

    public EBookDetailCallback(EBookDetailFragment fragment) {
        this.detailFragment = fragment;
    }

    @Override
    public void onConfirm() {
        FragmentActivity activity = detailFragment.getActivity();
        if (activity instanceof EBookActivity) {
            ((EBookActivity) activity).startPlayback();
        }
    }

    @Override
    public void onCancel() {
        EBookDetailFragment.playFromChapter(detailFragment, 0, 0L);
    }
}

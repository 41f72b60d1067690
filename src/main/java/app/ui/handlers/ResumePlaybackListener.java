/*
 * Answers the resume question for a saved play log. Confirm resumes at the log's track index and
 * play position, and cancel restarts at track 0, offset 0. Both go through playFrom, which acts
 * only when the host is an EBookActivity.
 */
package app.ui.handlers;

import app.data.local.ebooklog.EbookLog;
import app.dialog.ConfirmDialogFragment2;

public class ResumePlaybackListener implements ConfirmDialogFragment2.ConfirmListener {
    public final EBookDetailFragment detailFragment;
    public final EbookLog playLog;

    @Override
    public void onConfirm() {
        // user confirm to resume
        EBookDetailFragment.playFromChapter(detailFragment, playLog.trackPos,
                playLog.playPos);
    }

    public ResumePlaybackListener(EBookDetailFragment detailFragment, EbookLog playLog) {
        this.detailFragment = detailFragment;
        this.playLog = playLog;
    }
    @Override
    public void onCancel() {
        // user choose restart
        EBookDetailFragment.playFromChapter(detailFragment, 0, 0);
    }
}

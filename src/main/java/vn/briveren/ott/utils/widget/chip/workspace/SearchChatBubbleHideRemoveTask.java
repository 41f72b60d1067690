/*
 * Posted after the hide animation from removeBubbleView to take the hidden child out of the owner.
 * It does not call the delete listener, since that path has already been notified.
 */
package vn.briveren.ott.utils.widget.chip.workspace;

import vn.briveren.ott.AppLog;

public class SearchChatBubbleHideRemoveTask implements Runnable {
    public final SearchChatBubbleHideListener hideListener;

    public SearchChatBubbleHideRemoveTask(SearchChatBubbleHideListener hideListener) {
        this.hideListener = hideListener;
    }

    @Override
    public void run() {
        // Removes the child only when the stored index still names a view other than the input.
        // The busy flag is cleared on both branches, so the next removal can proceed.
        if (hideListener.owner.getChildAt(hideListener.position) != null && hideListener.owner.getChildAt(hideListener.position) != hideListener.owner.editText) {
            hideListener.owner.isHideAnimationRunning = false;
            hideListener.owner.removeViewAt(hideListener.position);
            // Called after the removal, so the hint sees the reduced count.
            hideListener.owner.showHintIfEmptyBubble();
        } else {
            hideListener.owner.isHideAnimationRunning = false;
            AppLog.tagApp().detailDebug(new StringBuilder().append("[BUBBLEVIEW] remove view fail: ").append(hideListener.position).toString());
        }
    }
}

/*
 * Runs from the owner's message queue once the backspace hide animation is over. It removes the
 * chat bubble at the stored index and passes it to the owner's delete listener.
 */
package vn.briveren.ott.utils.widget.chip.workspace;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.model.Chat;

public class SearchChatBubbleHideDeleteNotifyTask implements Runnable {
    public final SearchChatBubbleHideDeleteListener hideListener;

    public SearchChatBubbleHideDeleteNotifyTask(SearchChatBubbleHideDeleteListener hideListener) {
        this.hideListener = hideListener;
    }

    @Override
    public void run() {
        // Requires a child at the stored index that is not the input. Otherwise, for example when
        // the index now equals the child count, only the flag is cleared and the index is logged.
        if (hideListener.owner.getChildAt(hideListener.position) != null && hideListener.owner.getChildAt(hideListener.position) != hideListener.owner.editText) {
            hideListener.owner.isHideAnimationRunning = false;
            hideListener.owner.removeViewAt(hideListener.position);
            // Reports the bubble captured when the hide began, with its chat tag; the hint refresh
            // that follows sees the lowered count, so removing the last bubble shows the hint
            // again.
            hideListener.owner.deleteListener.onDeleteSuccess(hideListener.bubbleView, (Chat) hideListener.bubbleView.getTag());
            hideListener.owner.showHintIfEmptyBubble();
        } else {
            hideListener.owner.isHideAnimationRunning = false;
            AppLog.tagApp().detailDebug(new StringBuilder().append("[BUBBLEVIEW] remove view fail: ").append(hideListener.position).toString());
        }
    }
}

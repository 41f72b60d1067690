/*
 * Removes the child at the stored index after the hide animation and refreshes the hint, unless
 * that index is empty or holds the edit text. It does not call deleteListener, since the bubble's
 * touch handler reports the deletion itself.
 */
package vn.briveren.ott.utils.widget.chip;

import vn.briveren.ott.AppLog;

public class BubbleListMemberEditTextHideRunnable implements Runnable {
    public final BubbleListMemberEditTextHideListener listener;

    public BubbleListMemberEditTextHideRunnable(BubbleListMemberEditTextHideListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (this.listener.bubbleEditText.getChildAt(this.listener.position) != null && this.listener.bubbleEditText.getChildAt(this.listener.position) != this.listener.bubbleEditText.editText) {
            this.listener.bubbleEditText.isHideAnimationRunning = false;
            this.listener.bubbleEditText.removeViewAt(this.listener.position);
            this.listener.bubbleEditText.showHintIfEmptyBubble();
            return;
        }
        // Cleared here too so a stale index does not block further removals.
        this.listener.bubbleEditText.isHideAnimationRunning = false;
        AppLog.tagApp().detailDebug(new StringBuilder("[BUBBLEVIEW] remove view fail: ").append(this.listener.position).toString());
    }
}

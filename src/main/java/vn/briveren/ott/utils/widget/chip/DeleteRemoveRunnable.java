/*
 * Finishes a backspace deletion after the hide animation. It checks that the stored index still
 * holds a child other than the input field, removes that child, reports the bubble's chat to
 * deleteListener and refreshes the hint.
 */
package vn.briveren.ott.utils.widget.chip;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.model.Chat;

public class DeleteRemoveRunnable implements Runnable {
    public final DeleteAnimationListener animationListener;

    public DeleteRemoveRunnable(DeleteAnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    public void run() {
        // If the input field now sits at that index, nothing is removed, deleteListener is not
        // called, and the flag is cleared.
        if (this.animationListener.bubbleContactEditText.getChildAt(this.animationListener.index) != null && this.animationListener.bubbleContactEditText.getChildAt(this.animationListener.index) != this.animationListener.bubbleContactEditText.editText) {
            // The flag is cleared on both paths so that later removals are not blocked.
            this.animationListener.bubbleContactEditText.isHideAnimationRunning = false;
            this.animationListener.bubbleContactEditText.removeViewAt(this.animationListener.index);
            this.animationListener.bubbleContactEditText.deleteListener.onDeleteSuccess(this.animationListener.view, (Chat) this.animationListener.view.getTag());
            // Runs after the removal so the hint sees the new bubble count.
            this.animationListener.bubbleContactEditText.showHintIfEmptyBubble();
        } else {
            this.animationListener.bubbleContactEditText.isHideAnimationRunning = false;
            AppLog.tagApp().detailDebug(new StringBuilder().append("[BUBBLEVIEW] remove view fail: ").append(this.animationListener.index).toString());
        }
    }
}

/*
 * Finishes a removal started by removeBubbleView. It re-checks that the index stored in the
 * HideAnimationListener still holds a child other than the input field, then removes that child
 * and refreshes the hint.
 */
package vn.briveren.ott.utils.widget.chip;

import vn.briveren.ott.AppLog;

public class HideRemoveRunnable implements Runnable {
    public final HideAnimationListener animationListener;

    public HideRemoveRunnable(HideAnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    public void run() {
        // If the input field now sits at that index, nothing is removed and isHideAnimationRunning
        // is cleared.
        if (this.animationListener.bubbleContactEditText.getChildAt(this.animationListener.index) != null && this.animationListener.bubbleContactEditText.getChildAt(this.animationListener.index) != this.animationListener.bubbleContactEditText.editText) {
            this.animationListener.bubbleContactEditText.isHideAnimationRunning = false;
            // deleteListener is not called here; for a bubble's own delete action, the touch
            // callback in addBubbleView notifies it as soon as removeBubbleView accepts the
            // request, before this removal runs.
            this.animationListener.bubbleContactEditText.removeViewAt(this.animationListener.index);
            this.animationListener.bubbleContactEditText.showHintIfEmptyBubble();
        } else {
            this.animationListener.bubbleContactEditText.isHideAnimationRunning = false;
            AppLog.tagApp().detailDebug(new StringBuilder().append("[BUBBLEVIEW] remove view fail: ").append(this.animationListener.index).toString());
        }
    }
}

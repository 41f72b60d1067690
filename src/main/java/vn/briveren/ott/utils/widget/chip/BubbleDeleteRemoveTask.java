/*
 * Removes the bubble at the index captured when its delete animation began, notifies the edit
 * text's delete listener and refreshes the hint; both branches clear isHideAnimationRunning.
 */
package vn.briveren.ott.utils.widget.chip;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.model.Contact;

public class BubbleDeleteRemoveTask implements Runnable {
    public final BubbleDeleteAnimationListener animationListener;

    public BubbleDeleteRemoveTask(BubbleDeleteAnimationListener listener) {
        this.animationListener = listener;
    }

    @Override
    public void run() {
        // The check requires only that a child exists at the index and isn't the edit text, so
        // whichever bubble now sits there is removed, while the listener receives the captured
        // view and its Contact tag.
        if (animationListener.bubbleEditText.getChildAt(animationListener.index) != null && animationListener.bubbleEditText.getChildAt(animationListener.index) != animationListener.bubbleEditText.editText) {
            this.animationListener.bubbleEditText.isHideAnimationRunning = false;
            animationListener.bubbleEditText.removeViewAt(animationListener.index);
            animationListener.bubbleEditText.deleteListener.onDeleteSuccess(animationListener.view, (Contact) animationListener.view.getTag());
            animationListener.bubbleEditText.showHintIfEmptyBubble();
        } else {
            animationListener.bubbleEditText.isHideAnimationRunning = false;
            AppLog.tagApp().detailDebug("[BUBBLEVIEW] remove view fail: " + animationListener.index);
        }
    }
}

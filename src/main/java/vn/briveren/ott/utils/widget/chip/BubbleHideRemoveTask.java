package vn.briveren.ott.utils.widget.chip;

import vn.briveren.ott.AppLog;

public class BubbleHideRemoveTask implements Runnable {
    public final BubbleHideAnimationListener animationListener;

    public BubbleHideRemoveTask(BubbleHideAnimationListener listener) {
        this.animationListener = listener;
    }

    @Override
    public void run() {
        // Children may have shifted since the index was captured. If it now points at the edit
        // text, nothing is removed and the busy flag is cleared.
        if (animationListener.bubbleEditText.getChildAt(animationListener.index) != null && animationListener.bubbleEditText.getChildAt(animationListener.index) != animationListener.bubbleEditText.editText) {
            animationListener.bubbleEditText.isHideAnimationRunning = false;
            animationListener.bubbleEditText.removeViewAt(animationListener.index);
            animationListener.bubbleEditText.showHintIfEmptyBubble();
        } else {
            animationListener.bubbleEditText.isHideAnimationRunning = false;
            AppLog.tagApp().detailDebug("[BUBBLEVIEW] remove view fail: " + animationListener.index);
        }
    }
}

package vn.briveren.ott.utils.widget.chip;

import android.view.animation.Animation;

/**
 * Hide-animation listener that defers removal of the bubble at index until the animation ends.
 */
public class HideAnimationListener implements Animation.AnimationListener {
    public final BubbleContactEditText bubbleContactEditText;

    public final int index;

    public HideAnimationListener(BubbleContactEditText bubbleContactEditText, int index) {
        this.bubbleContactEditText = bubbleContactEditText;
        this.index = index;
    }

    public void onAnimationEnd(Animation animation) {
        // Posting runs the removal outside the animation callback, in a later message on the UI
        // thread.
        this.bubbleContactEditText.post(new HideRemoveRunnable(this));
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        this.bubbleContactEditText.isHideAnimationRunning = true;
    }
}

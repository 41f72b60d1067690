/*
 * Handles the animation for the backspace delete path. It sets the owner's hide flag when the
 * animation starts. When it ends, it posts a BubbleEditTextDeleteRunnable to the owner's queue, so
 * the view is not removed inside the animation callback.
 */
package vn.briveren.ott.utils.widget.chip;

import android.view.animation.Animation;

public class BubbleEditTextDeleteListener implements Animation.AnimationListener {
    public final BubbleEditText bubbleEditText;
    public final IconBubbleView bubbleView;
    /**
     * Child index captured when the hide began.
     */
    public final int position;

    public BubbleEditTextDeleteListener(BubbleEditText bubbleEditText, int position, IconBubbleView bubbleView) {
        this.bubbleEditText = bubbleEditText;
        this.position = position;
        this.bubbleView = bubbleView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.bubbleEditText.post(new BubbleEditTextDeleteRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.bubbleEditText.isHideAnimationRunning = true;
    }
}

/*
 * Handles the animation for the backspace delete of a Member bubble. It sets the owner's hide flag
 * on start, and on end posts a BubbleListMemberEditTextDeleteRunnable to the owner's message
 * queue, so the removal happens outside the animation callback.
 */
package vn.briveren.ott.utils.widget.chip;

import android.view.animation.Animation;

public class BubbleListMemberEditTextDeleteListener implements Animation.AnimationListener {
    public final BubbleListMemberEditText bubbleEditText;
    public final IconBubbleListMemberView bubbleView;
    /**
     * Child index recorded when the hide started.
     */
    public final int position;

    public BubbleListMemberEditTextDeleteListener(BubbleListMemberEditText bubbleEditText, int position, IconBubbleListMemberView bubbleView) {
        this.bubbleEditText = bubbleEditText;
        this.position = position;
        this.bubbleView = bubbleView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.bubbleEditText.post(new BubbleListMemberEditTextDeleteRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.bubbleEditText.isHideAnimationRunning = true;
    }
}

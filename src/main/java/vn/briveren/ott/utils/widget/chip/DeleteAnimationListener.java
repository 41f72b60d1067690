/*
 * Animation callback for a backspace deletion. It marks a hide as running when the animation
 * starts. When the animation ends, it posts a DeleteRemoveRunnable so the bubble at index is
 * removed on a later pass of the view's message queue rather than inside the callback.
 */
package vn.briveren.ott.utils.widget.chip;

import android.view.animation.Animation;

public class DeleteAnimationListener implements Animation.AnimationListener {
    public final BubbleContactEditText bubbleContactEditText;

    public final int index;
    public final IconBubbleChatView view;

    public DeleteAnimationListener(BubbleContactEditText bubbleContactEditText, int index, IconBubbleChatView view) {
        this.bubbleContactEditText = bubbleContactEditText;
        this.index = index;
        this.view = view;
    }

    public void onAnimationEnd(Animation animation) {
        this.bubbleContactEditText.post(new DeleteRemoveRunnable(this));
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        this.bubbleContactEditText.isHideAnimationRunning = true;
    }
}

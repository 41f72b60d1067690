/*
 * Handles the animation for removeBubbleView on the Member field. It sets the owner's hide flag
 * when the animation starts and, when it ends, posts a BubbleListMemberEditTextHideRunnable so the
 * child is removed later on the view's queue.
 */
package vn.briveren.ott.utils.widget.chip;

import android.view.animation.Animation;

public class BubbleListMemberEditTextHideListener implements Animation.AnimationListener {
    public final BubbleListMemberEditText bubbleEditText;
    public final int position;

    public BubbleListMemberEditTextHideListener(BubbleListMemberEditText bubbleEditText, int position) {
        this.bubbleEditText = bubbleEditText;
        this.position = position;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.bubbleEditText.post(new BubbleListMemberEditTextHideRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.bubbleEditText.isHideAnimationRunning = true;
    }
}

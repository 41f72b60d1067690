/*
 * Listens to the hide animation started by removeBubbleView and, on its end, posts a
 * BubbleHideRemoveTask that removes the child at the stored index; this path notifies no delete
 * listener.
 */
package vn.briveren.ott.utils.widget.chip;

import android.view.animation.Animation;

public class BubbleHideAnimationListener implements Animation.AnimationListener {
    public final int index;
    public final BubbleCreateGroupEditText bubbleEditText;

    public BubbleHideAnimationListener(BubbleCreateGroupEditText bubbleEditText, int index) {
        this.bubbleEditText = bubbleEditText;
        this.index = index;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        bubbleEditText.isHideAnimationRunning = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        bubbleEditText.post(new BubbleHideRemoveTask(this));
    }
}

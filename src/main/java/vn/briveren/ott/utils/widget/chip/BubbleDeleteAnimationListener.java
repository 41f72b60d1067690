/*
 * Listens to a bubble's delete animation and, when it ends, posts a BubbleDeleteRemoveTask that
 * removes the child at the stored index and reports the stored view to the delete listener.
 */
package vn.briveren.ott.utils.widget.chip;

import android.view.animation.Animation;

public class BubbleDeleteAnimationListener implements Animation.AnimationListener {
    public final int index;
    public final IconBubbleCreatGroupView view;
    public final BubbleCreateGroupEditText bubbleEditText;

    public BubbleDeleteAnimationListener(BubbleCreateGroupEditText bubbleEditText, int index, IconBubbleCreatGroupView view) {
        this.bubbleEditText = bubbleEditText;
        this.index = index;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The busy flag blocks further removals until the task clears it.
        bubbleEditText.isHideAnimationRunning = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posting defers the removal to a later pass of the UI thread's queue, outside this
        // animation callback.
        bubbleEditText.post(new BubbleDeleteRemoveTask(this));
    }
}

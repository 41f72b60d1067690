/*
 * Animation listener for the backspace deletion path. At start it marks the owner's hide animation
 * as running. At end it posts a BubbleShareDeleteRunnable, which removes the child at the captured
 * position and reports its Chat.
 */
package vn.briveren.ott.utils.widget.chip;

import android.view.animation.Animation;

public class BubbleShareDeleteListener implements  Animation.AnimationListener{
    public final BubbleShareEditText owner;
    public final int position;
    public final IconBubbleShareView bubbleView;

    public BubbleShareDeleteListener(BubbleShareEditText owner, int position, IconBubbleShareView bubbleView) {
        this.owner = owner;
        this.position = position;
        this.bubbleView = bubbleView;
    }


    @Override
    public void onAnimationEnd(Animation animation) {
        // Posting runs the removal only after this animation callback has returned.
        owner.post(new BubbleShareDeleteRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.isHideAnimationRunning = true;
    }
}

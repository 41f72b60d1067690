/*
 * Animation listener for removal by Chat. At start it flags the owner's hide as running. At end it
 * posts a BubbleShareHideRunnable, which drops the child at the captured index without reporting
 * it.
 */
package vn.briveren.ott.utils.widget.chip;

import android.view.animation.Animation;

public class BubbleShareHideListener implements  Animation.AnimationListener{
    public final BubbleShareEditText owner;
    public final int position;

    public BubbleShareHideListener(BubbleShareEditText owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.post(new BubbleShareHideRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.isHideAnimationRunning = true;
    }
}

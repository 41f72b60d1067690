/*
 * Animation listener for removal by tag. At start it flags the owner's hide animation as running.
 * At end it posts a BubblePairHideRunnable, which removes the child at the captured index without
 * calling the delete listener.
 */
package vn.briveren.ott.utils.widget.chip;

import android.view.animation.Animation;

public class BubblePairHideListener implements  Animation.AnimationListener{
    public final BubblePairEditText owner;
    public final int position;

    public BubblePairHideListener(BubblePairEditText owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.post(new BubblePairHideRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.isHideAnimationRunning = true;
    }
}

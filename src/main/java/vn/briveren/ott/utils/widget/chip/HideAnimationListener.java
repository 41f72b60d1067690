package vn.briveren.ott.utils.widget.chip;

import android.view.animation.Animation;

/**
 * Removes the child at a fixed index once the hide animation ends.
 */
public class HideAnimationListener implements Animation.AnimationListener {
    public final BubbleChatEditText owner;
    public final int index;

    public HideAnimationListener(BubbleChatEditText owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.isHideAnimationRunning = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Removal is posted to a later message-loop turn rather than done inside the animation
        // callback.
        owner.post(new HideRemoveTask(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}

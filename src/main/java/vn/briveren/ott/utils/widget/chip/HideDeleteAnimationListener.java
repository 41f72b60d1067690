/*
 * Hide-animation listener for backspace deletion in BubbleChatEditText: start raises the owner's
 * isHideAnimationRunning, and end posts a HideDeleteTask that removes the child at index, reports
 * bubble to deleteListener and refreshes the hint.
 */
package vn.briveren.ott.utils.widget.chip;

import android.view.animation.Animation;

public class HideDeleteAnimationListener implements Animation.AnimationListener {
    public final BubbleChatEditText owner;
    public final int index;
    public final IconBubbleChatView bubble;

    public HideDeleteAnimationListener(BubbleChatEditText owner, int index, IconBubbleChatView bubble) {
        this.owner = owner;
        this.index = index;
        this.bubble = bubble;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.isHideAnimationRunning = true;
    }

    @Override
    public void onAnimationEnd(Animation a) {
        owner.post(new HideDeleteTask(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}

/*
 * Listens to the shared hide animation started by removeBubbleView, holding the owner layout and
 * the child index being hidden. When the animation ends it posts a BubbleHideRemoveTask, so the
 * view is not removed during the current draw pass.
 */
package vn.briveren.ott.utils.widget.chip.workspace;

import android.view.animation.Animation;

public class BubbleHideAnimationListener implements Animation.AnimationListener {

    public final int position;
    public final BubbleEditTextWorkspace owner;

    public BubbleHideAnimationListener(BubbleEditTextWorkspace owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Sets again the flag the caller already set before starting the animation.
        owner.isHideAnimationRunning = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.post(new BubbleHideRemoveTask(this));
    }
}

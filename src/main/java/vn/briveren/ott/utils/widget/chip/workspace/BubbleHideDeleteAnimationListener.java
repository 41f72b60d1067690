/*
 * Listens to the hide animation started when a selected bubble gets a second backspace. It keeps
 * the owner, the child index and the bubble view, so that after the animation a posted
 * BubbleHideDeleteNotifyTask can remove that child and report the bubble.
 */
package vn.briveren.ott.utils.widget.chip.workspace;

import android.view.animation.Animation;

public class BubbleHideDeleteAnimationListener implements Animation.AnimationListener {

    public final int position;
    public final BubbleEditTextWorkspace owner;
    public final IconBubbleViewWorkspace bubbleView;

    public BubbleHideDeleteAnimationListener(BubbleEditTextWorkspace owner, int position, IconBubbleViewWorkspace bubbleView) {
        this.owner = owner;
        this.position = position;
        this.bubbleView = bubbleView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Sets again the busy flag already set by removeBubbleViewIfNeeded.
        owner.isHideAnimationRunning = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posting moves the removal out of the draw pass that delivers this callback.
        owner.post(new BubbleHideDeleteNotifyTask(this));
    }
}

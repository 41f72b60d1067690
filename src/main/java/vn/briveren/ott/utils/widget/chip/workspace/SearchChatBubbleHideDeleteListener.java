/*
 * Listens to the hide animation started by a second backspace on a selected chat bubble. It stores
 * the owner, the child index and the bubble, so that after the animation a posted
 * SearchChatBubbleHideDeleteNotifyTask can remove the child and report that bubble.
 */
package vn.briveren.ott.utils.widget.chip.workspace;

import android.view.animation.Animation;

import vn.briveren.ott.utils.widget.chip.IconBubbleShareView;

public class SearchChatBubbleHideDeleteListener implements Animation.AnimationListener {

    public final int position;
    public final BubbleSearchChatEditText owner;
    public final IconBubbleShareView bubbleView;

    public SearchChatBubbleHideDeleteListener(BubbleSearchChatEditText owner, int position, IconBubbleShareView bubbleView) {
        this.owner = owner;
        this.position = position;
        this.bubbleView = bubbleView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Sets again the busy flag that removeBubbleViewIfNeeded already set.
        owner.isHideAnimationRunning = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Deferring through post keeps the child list unchanged during the draw pass that delivers
        // this callback.
        owner.post(new SearchChatBubbleHideDeleteNotifyTask(this));
    }
}

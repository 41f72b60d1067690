/*
 * Listens to the shared hide animation started by removeBubbleView, keeping the owner layout and
 * the index of the child being hidden. When the animation ends it posts a
 * SearchChatBubbleHideRemoveTask instead of removing the view inside the draw pass.
 */
package vn.briveren.ott.utils.widget.chip.workspace;

import android.view.animation.Animation;

public class SearchChatBubbleHideListener implements Animation.AnimationListener {

    public final int position;
    public final BubbleSearchChatEditText owner;

    public SearchChatBubbleHideListener(BubbleSearchChatEditText owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Sets again the flag the caller set before starting the animation.
        owner.isHideAnimationRunning = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.post(new SearchChatBubbleHideRemoveTask(this));
    }
}

/*
 * Removes a bubble once its hide animation ends, for either of two chip inputs. onAnimationStart
 * raises the owner's isHideAnimationRunning. onAnimationEnd posts a removal runnable to the
 * owner's message queue instead of removing inline, so the child leaves the hierarchy after the
 * animation callback returns. For BubbleChatEditText, HideRemoveTask clears the flag and removes
 * the child at index.
 */
package vn.briveren.ott.utils.widget.chip;

import android.view.animation.Animation;

/**
 * Removes the child at a fixed index once the hide animation ends. It serves BubbleChatEditText
 * (owner) and BubbleContactEditText (bubbleContactEditText); the other field stays null.
 */
public class HideAnimationListener implements Animation.AnimationListener {
    public final BubbleChatEditText owner;
    public final BubbleContactEditText bubbleContactEditText;
    public final int index;

    public HideAnimationListener(BubbleChatEditText owner, int index) {
        this.owner = owner;
        this.bubbleContactEditText = null;
        this.index = index;
    }

    public HideAnimationListener(BubbleContactEditText bubbleContactEditText, int index) {
        this.owner = null;
        this.bubbleContactEditText = bubbleContactEditText;
        this.index = index;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (owner != null) {
            owner.isHideAnimationRunning = true;
        } else {
            bubbleContactEditText.isHideAnimationRunning = true;
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Exactly one owner field is non-null, chosen by the constructor used.
        if (owner != null) {
            owner.post(new HideRemoveTask(this));
        } else {
            bubbleContactEditText.post(new HideRemoveRunnable(this));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}

/*
 * Hide-animation listener for a bubble removed by backspace. It keeps the workspace, the bubble
 * and its index. On start it marks the hide flag, and on end it posts a DeleteRunnable instead of
 * removing the view inside the callback.
 */
package vn.briveren.ott.utils.widget.chip.workspace;

import android.view.animation.Animation;

import vn.briveren.ott.utils.widget.chip.IconBubbleChatView;

public class DeleteAnimationListener implements Animation.AnimationListener {
	public final BubbleChatEditTextWorkspace workspace;
	public final IconBubbleChatView view;
	public final int position;

	public DeleteAnimationListener(BubbleChatEditTextWorkspace workspace, int position, IconBubbleChatView view) {
		this.workspace = workspace;
		this.position = position;
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Posting defers the removal to a later pass of the view's message queue.
		workspace.post(new DeleteRunnable(this));

	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		workspace.isHideAnimationRunning = true;
	}
}

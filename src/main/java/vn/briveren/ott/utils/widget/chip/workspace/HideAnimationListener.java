package vn.briveren.ott.utils.widget.chip.workspace;

import android.view.animation.Animation;

/**
 * Hide-animation listener for a bubble removed by Chat id. On start it marks the workspace's hide
 * flag, and on end it posts a HideRunnable carrying the recorded index.
 */
public class HideAnimationListener implements Animation.AnimationListener {
	public final BubbleChatEditTextWorkspace workspace;
	public final int position;

	public HideAnimationListener(BubbleChatEditTextWorkspace workspace, int position) {
		this.workspace = workspace;
		this.position = position;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Defers the removal to a later pass of the view's message queue.
		workspace.post(new HideRunnable(this));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		workspace.isHideAnimationRunning = true;
	}
}

/*
 * Runs after an id-based hide animation. It removes the child at the recorded index and refreshes
 * the hint, without notifying any listener. If the index is empty or holds the text field, it only
 * logs. Both branches clear isHideAnimationRunning.
 */
package vn.briveren.ott.utils.widget.chip.workspace;

import vn.briveren.ott.AppLog;

public class HideRunnable implements Runnable {
	public final HideAnimationListener listener;

	public HideRunnable(HideAnimationListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// The check keeps the trailing text field from being removed.
		if (listener.workspace.getChildAt(listener.position) != null && listener.workspace.getChildAt(listener.position) != listener.workspace.editText) {
			listener.workspace.isHideAnimationRunning = false;
			listener.workspace.removeViewAt(listener.position);
			listener.workspace.showHintIfEmptyBubble();
		} else {
			listener.workspace.isHideAnimationRunning = false;
			AppLog.tagApp().detailDebug("[BUBBLEVIEW] remove view fail: " + listener.position);
		}
	}
}

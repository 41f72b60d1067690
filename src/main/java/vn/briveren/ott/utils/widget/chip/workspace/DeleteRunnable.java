/*
 * Runs after a backspace hide animation. It removes the child at the recorded index, then notifies
 * deleteListener with the stored bubble and its Chat tag, and refreshes the hint. If that index is
 * now empty or holds the text field, it only logs. Both branches clear isHideAnimationRunning.
 */
package vn.briveren.ott.utils.widget.chip.workspace;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.model.Chat;

public class DeleteRunnable implements Runnable {
	public final DeleteAnimationListener listener;

	public DeleteRunnable(DeleteAnimationListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// The text field check keeps the trailing field from being removed by a stale index.
		if (listener.workspace.getChildAt(listener.position) != null && listener.workspace.getChildAt(listener.position) != listener.workspace.editText) {
			listener.workspace.isHideAnimationRunning = false;
			listener.workspace.removeViewAt(listener.position);
			listener.workspace.deleteListener.onDeleteSuccess(listener.view, (Chat) listener.view.getTag());
			listener.workspace.showHintIfEmptyBubble();
		} else {
			listener.workspace.isHideAnimationRunning = false;
			AppLog.tagApp().detailDebug("[BUBBLEVIEW] remove view fail: " + listener.position);
		}
	}
}

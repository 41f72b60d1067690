/*
 * Finishes a backspace delete after the hide animation. If a child other than the edit text still
 * sits at the stored index, it is removed, the owner's deleteListener learns which contact went,
 * and the hint is refreshed. Otherwise only the flag is cleared and the index is logged.
 */
package vn.briveren.ott.utils.widget.chip;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.model.Contact;

public class BubbleEditTextDeleteRunnable implements Runnable {
    public final BubbleEditTextDeleteListener listener;

    public BubbleEditTextDeleteRunnable(BubbleEditTextDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (this.listener.bubbleEditText.getChildAt(this.listener.position) != null && this.listener.bubbleEditText.getChildAt(this.listener.position) != this.listener.bubbleEditText.editText) {
            // The flag is cleared before the removal so that callbacks triggered from here can
            // start a new hide.
            this.listener.bubbleEditText.isHideAnimationRunning = false;
            this.listener.bubbleEditText.removeViewAt(this.listener.position);
            // deleteListener is used without a null check, so setOnDeleteListener must be called
            // before any backspace delete.
            this.listener.bubbleEditText.deleteListener.onDeleteSuccess(this.listener.bubbleView, (Contact) this.listener.bubbleView.getTag());
            this.listener.bubbleEditText.showHintIfEmptyBubble();
            return;
        }
        // Cleared on this branch too, so later removals are not blocked.
        this.listener.bubbleEditText.isHideAnimationRunning = false;
        AppLog.tagApp().detailDebug(new StringBuilder("[BUBBLEVIEW] remove view fail: ").append(this.listener.position).toString());
    }
}

package vn.briveren.ott.utils.widget.chip;

import android.view.View;

import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.model.Chat;

/**
 * Removes the chip, then reports its Chat to the owner's delete listener.
 */
public class BubbleShareDeleteRunnable implements  Runnable{
    public final BubbleShareDeleteListener deleteEvent;

    public BubbleShareDeleteRunnable(BubbleShareDeleteListener deleteEvent) {
        this.deleteEvent = deleteEvent;
    }

    @Override
    public void run() {
        View child = deleteEvent.owner.getChildAt(deleteEvent.position);
        // The captured index may now point at the edit text, which is never removed. In that case
        // isHideAnimationRunning is cleared and no deletion is reported.
        if (child != null && child != deleteEvent.owner.editText) {
            deleteEvent.owner.isHideAnimationRunning = false;
            deleteEvent.owner.removeViewAt(deleteEvent.position);
            // The listener is called after the view has left the layout. It receives the removed
            // chip and its Chat tag.
            deleteEvent.owner.deleteListener.onDeleteSuccess(deleteEvent.bubbleView, (Chat) deleteEvent.bubbleView.getTag());
            deleteEvent.owner.showHintIfEmptyBubble();
        } else {
            deleteEvent.owner.isHideAnimationRunning = false;
            AppLog.tagApp().detailDebug(AppHelper.newBuilderFromString("[BUBBLEVIEW] remove view fail: ").append(deleteEvent.position).toString());
        }
    }
}

package vn.briveren.ott.utils.widget.chip;

import android.util.Log;
import android.view.View;

import app.util.AppHelper;

import vn.briveren.ott.AppLog;

/**
 * Removes the chip, then reports it to the owner's delete listener.
 */
public class BubblePairDeleteRunnable implements  Runnable{
    public final BubblePairDeleteListener deleteEvent;

    public BubblePairDeleteRunnable(BubblePairDeleteListener deleteEvent) {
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
            Log.e(BubblePairEditText.TAG, "run: onDeleteSuccess" );
            // The listener is called after the view has left the layout. It receives the removed
            // chip and that chip's tag.
            deleteEvent.owner.deleteListener.onDeleteSuccess(deleteEvent.bubbleView, (String) deleteEvent.bubbleView.getTag());
            deleteEvent.owner.showHintIfEmptyBubble();
        } else {
            deleteEvent.owner.isHideAnimationRunning = false;
            AppLog.tagApp().detailDebug(AppHelper.newBuilderFromString("[BUBBLEVIEW] remove view fail: ").append(deleteEvent.position).toString());
        }
    }
}

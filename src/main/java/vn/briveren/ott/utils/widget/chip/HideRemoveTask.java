package vn.briveren.ott.utils.widget.chip;

import vn.briveren.ott.AppLog;

public class HideRemoveTask implements Runnable {
    public final HideAnimationListener listener;

    public HideRemoveTask(HideAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // If the stored index now points at the input, nothing is removed and the running flag
        // is cleared.
        if (listener.owner.getChildAt(listener.index) == null || listener.owner.getChildAt(listener.index) == listener.owner.editText) {
            listener.owner.isHideAnimationRunning = false;
            AppLog.tagApp().detailDebug("[BUBBLEVIEW] remove view fail: " + listener.index);
        } else {
            // The flag is cleared before removal so that later remove requests are accepted.
            listener.owner.isHideAnimationRunning = false;
            listener.owner.removeViewAt(listener.index);
            listener.owner.showHintIfEmptyBubble();
        }
    }
}

package vn.briveren.ott.utils.widget.chip;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.model.Chat;

public class HideDeleteTask implements Runnable {
    public final HideDeleteAnimationListener listener;

    public HideDeleteTask(HideDeleteAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The stored index must still point at the same bubble; only the input and a missing
        // child are guarded against.
        if (listener.owner.getChildAt(listener.index) == null || listener.owner.getChildAt(listener.index) == listener.owner.editText) {
            listener.owner.isHideAnimationRunning = false;
            AppLog.tagApp().detailDebug("[BUBBLEVIEW] remove view fail: " + listener.index);
        } else {
            listener.owner.isHideAnimationRunning = false;
            listener.owner.removeViewAt(listener.index);
            // The owner's deleteListener must be set. It receives the removed bubble and its Chat
            // tag.
            listener.owner.deleteListener.onDeleteSuccess(listener.bubble, (Chat) listener.bubble.getTag());
            listener.owner.showHintIfEmptyBubble();
        }
    }
}

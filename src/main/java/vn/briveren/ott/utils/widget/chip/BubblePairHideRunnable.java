package vn.briveren.ott.utils.widget.chip;

import android.view.View;

import app.util.AppHelper;

import vn.briveren.ott.AppLog;

/**
 * Removes the chip at the captured index once the hide animation has ended.
 */
public class BubblePairHideRunnable implements  Runnable{

        public final BubblePairHideListener hideListener;

        public BubblePairHideRunnable(BubblePairHideListener hideListener) {
            this.hideListener = hideListener;
        }

        @Override
        public void run() {
            View child = hideListener.owner.getChildAt(hideListener.position);
            // The index is captured when the animation starts, so it may now point at the edit
            // text. That view is never removed. In that case isHideAnimationRunning is just
            // cleared.
            if (child != null && child != hideListener.owner.editText) {
                hideListener.owner.isHideAnimationRunning = false;
                hideListener.owner.removeViewAt(hideListener.position);
                // This runs after removeViewAt so that the chip count already excludes the removed
                // chip.
                hideListener.owner.showHintIfEmptyBubble();
            } else {
                hideListener.owner.isHideAnimationRunning = false;
                AppLog.tagApp().detailDebug(AppHelper.newBuilderFromString("[BUBBLEVIEW] remove view fail: ").append(hideListener.position).toString());
            }
        }
}

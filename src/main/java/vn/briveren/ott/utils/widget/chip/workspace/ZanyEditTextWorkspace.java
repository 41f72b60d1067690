/*
 * An EditText that reports backspace presses to a listener. onCreateInputConnection wraps the
 * framework's connection in BackSpaceInputConnection, which calls OnBackSpace on each DEL key-down
 * passing through sendKeyEvent before forwarding it. Keyboards that delete a single character
 * through deleteSurroundingText(1, 0) are turned into a DEL down and up pair, so both paths reach
 * the same listener.
 */
package vn.briveren.ott.utils.widget.chip.workspace;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

public class ZanyEditTextWorkspace extends EditText {
    /**
     * While null, backspace events pass through unreported.
     */
    public OnBackSpaceListener mOnBackSpaceListener;

    public interface OnBackSpaceListener {
        public void OnBackSpace();
    }

    public class BackSpaceInputConnection extends InputConnectionWrapper {

        public BackSpaceInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Only key-down triggers the listener, so one press with its matching up event counts
            // once.
            if(event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && getOnBackSpaceListener() != null) {
                    getOnBackSpaceListener().OnBackSpace();
                }
            }

            return super.sendKeyEvent(event);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // A single-character backward delete is turned into DEL key events
            if (beforeLength == 1 && afterLength == 0) {
                // Both events go through this class's sendKeyEvent, so the listener fires once for
                // the down event; the && skips the up event if the down is rejected.
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }

            // Any other span, such as (2, 0) or (1, 1), goes to the wrapped connection with no
            // listener call.
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }

    // Constructors
    public ZanyEditTextWorkspace(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ZanyEditTextWorkspace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZanyEditTextWorkspace(Context context) {
        super(context);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // mutable true allows the wrapped target to be replaced later through setTarget.
        return new BackSpaceInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    public void setOnBackSpaceListener(OnBackSpaceListener listener) {
        mOnBackSpaceListener = listener;
    }

    public OnBackSpaceListener getOnBackSpaceListener() {
        return mOnBackSpaceListener;
    }
}

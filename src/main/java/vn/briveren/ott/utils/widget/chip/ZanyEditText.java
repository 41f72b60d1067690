/*
 * An EditText that reports each backspace to an optional listener. It reports backspaces that
 * arrive as DEL key events and also a soft keyboard's one-character deletion before the cursor.
 * The wrapped input connection turns that deletion into a DEL down/up key pair. It then reports
 * every DEL key-down through the same sendKeyEvent path, whatever the current text.
 */
package vn.briveren.ott.utils.widget.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

public class ZanyEditText extends EditText {

    /**
     * Called on each DEL key-down. When null, backspaces are processed with no notification.
     */
    public OnBackSpaceListener mOnBackSpaceListener;

    public ZanyEditText(Context context) {
        super(context);
    }

    public ZanyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ZanyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnBackSpaceListener getOnBackSpaceListener() {
        return mOnBackSpaceListener;
    }

    public void setOnBackSpaceListener(OnBackSpaceListener onBackSpaceListener) {
        this.mOnBackSpaceListener = onBackSpaceListener;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new ZanyInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    public interface OnBackSpaceListener {
        void OnBackSpace();
    }

    public class ZanyInputConnection extends InputConnectionWrapper {

        public ZanyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // Only a deletion of exactly one character before the cursor counts as a backspace.
            // For example, (2, 0) or (0, 1) goes straight to the wrapped connection without
            // notifying. The UP event is sent only if the DOWN event succeeded, because of the &&
            // short-circuit.
            if (beforeLength == 1 && afterLength == 0) {
                // backspace
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }

            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Notify the listener when a backspace key is pressed down
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                // The listener runs before the event is handed to the wrapped connection.
                if (getOnBackSpaceListener() != null) {
                    getOnBackSpaceListener().OnBackSpace();
                }
            }
            // Every event is forwarded, so the normal deletion still happens after the callback.
            return super.sendKeyEvent(event);
        }
    }
}

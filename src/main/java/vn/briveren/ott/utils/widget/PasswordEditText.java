/*
 * A password field whose right-hand eye icon switches between masked and plain text. The
 * right-drawable callback flips hide and rebuilds the input type. The icon is shown only while
 * there is text, and its image is chosen from hide whenever the text changes.
 */
package vn.briveren.ott.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import vn.briveren.ott.R;

/**
 * Edit text cho password.
 * - Có thể hiện password dạng text.
 */
public class PasswordEditText extends CompoundDrawableEditText {

    public boolean hide = true;

    public PasswordEditText(Context context) {
        super(context);
        initialize();
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    private void toggle() {
        this.hide = !hide;
        updateDrawable();
    }

    private void updateDrawable() {
        int start = getSelectionStart();
        int end = getSelectionEnd();

        // Suggestions are off in both modes; only the password variation is added or dropped, so
        // hide = true masks the text.
        int type = EditorInfo.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                | EditorInfo.TYPE_CLASS_TEXT
                | (hide
                ? EditorInfo.TYPE_TEXT_VARIATION_PASSWORD  //inputType="textPassword"
                : 0);
        setInputType(type);

        // The selection is read before setInputType and put back afterwards, so the caret or
        // highlighted range survives the switch.
        if (start <= end) {
            setSelection(start, end);
        }
    }

    public void initialize() {
        // Applies the masked type at construction, since hide starts true.
        updateDrawable();
        setOnDrawableListener(new OnDrawableListener() {
            @Override
            public void onLeftDrawableClicked() {

            }

            @Override
            public void onRightDrawableClicked() {
                toggle();
            }
        });
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        if (text.length() > 0) {
            setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    hide
                            ? R.drawable.ic_ott_eye
                            : R.drawable.ic_ott_eye_blocked,
                    0);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }
}

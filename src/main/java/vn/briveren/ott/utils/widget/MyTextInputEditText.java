/*
 * Clears the error on an attached text input layout as soon as the text is edited. Every
 * addTextChangedListener call registers the class's own watcher in place of its argument, so
 * watchers passed by callers are never attached.
 */
package vn.briveren.ott.utils.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class MyTextInputEditText extends TextInputEditText {

    public TextInputLayout textInputLayout;

    public MyTextInputEditText(Context context) {
        super(context);
    }

    public MyTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        // Each call adds myTextWatcher again, so repeated calls make the error clearing run
        // several times per edit.
        super.addTextChangedListener(myTextWatcher);
    }

    public TextWatcher myTextWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // setTextInputLayoutToClearError must be called before the first text change, or
            // textInputLayout is still null here.
            textInputLayout.setError(null);
        }
    };

    /**
     * xóa lỗi khi đang thay đổi nội dung
     */
    public void setTextInputLayoutToClearError(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
    }
}

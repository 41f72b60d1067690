/*
 * Keeps the wrapped edit text's background transparent and shows or hides the error text to match
 * the current error. It treats child index 1 as the error view and loads the transparent color
 * with the context passed to the constructor.
 */
package vn.briveren.ott.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;

import vn.briveren.ott.R;

public class MyTextInputLayout extends TextInputLayout {

    public Context context;


    public MyTextInputLayout(Context context) {
        super(context);
        this.context = context;
    }

    public MyTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MyTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();

        EditText editText = getEditText();
        if (editText != null) {
            // This is reapplied on every drawable state change, so the background goes back to
            // transparent each time the state changes.
            editText.setBackground(ContextCompat.getDrawable(context,R.color.transparent));
        }
    }

    @Override
    public void setError(CharSequence error) {
        super.setError(error);

        EditText editText = getEditText();
        if (editText != null) {
            editText.setBackground(ContextCompat.getDrawable(context,R.color.transparent));
        }

        View view = getChildAt(1); //get main error view is textview
        if (view != null) {
            // The view is shown only for a non-blank message; null, empty or whitespace-only text
            // such as "  " hides it with GONE, so it takes no space.
            view.setVisibility(!(error == null || "".equals(error.toString().trim())) ? VISIBLE : GONE);
        }
    }

    @Override
    public void setErrorEnabled(boolean enabled) {
        super.setErrorEnabled(enabled);

        if (!enabled) {
            // The child count check avoids asking for index 1 when only one child exists.
            if (getChildCount() > 1) {
                View view = getChildAt(1);
                if (view != null) {
                    view.setVisibility(GONE);
                }
            }

        }
    }
}

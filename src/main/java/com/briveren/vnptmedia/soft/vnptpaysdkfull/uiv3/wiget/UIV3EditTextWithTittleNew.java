/*
 * Wraps a titled edit text with a clear icon: init inflates the layout, binds the views, and
 * installs focus and click listeners that read the shared defaultBackground and focusedBackground
 * fields. Focus switches the root background between those two drawables and recolors the title,
 * and setBackgrounds replaces both, so it changes what later focus changes apply. The clear icon
 * starts invisible, and its visibility follows the text only after setTittleHintAndWatcher or
 * setData has wrapped a caller's TextWatcher. Tapping it empties the text and refocuses with the
 * soft keyboard.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3EditTextWithTittleNew extends RelativeLayout {
    public View rootView;
    public UIV3TextView tittleView;
    public UIV3EditText editText;
    public ImageView clearIcon;
    public int defaultBackground;
    public int focusedBackground;

    public UIV3EditTextWithTittleNew(Context context) {
        super(context);
        init();
    }

    public UIV3EditTextWithTittleNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3EditTextWithTittleNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // Default EdittextView requestFocus and show keyboard.
    public void requestFocusAndShowKeyboard() {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED marks the keyboard as forced open, so the system keeps it shown until the
        // user dismisses it explicitly.
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    // Set default background values and focused background Edittextview.
    public void setBackgrounds(int defaultBackground, int focusedBackground) {
        // The default drawable is applied at once, even if the field currently has focus; the
        // focused one takes effect on the next focus change.
        rootView.setBackgroundResource(defaultBackground);
        this.defaultBackground = defaultBackground;
        this.focusedBackground = focusedBackground;
    }

    public void setTittleAndHint(String tittle, String hint) {
        this.tittleView.setText(tittle);
        this.editText.setHint(hint);
    }

    // Add watcher listian and show tittle, hint with values default.
    public void setTittleHintAndWatcher(String tittle, String hint, final TextWatcher watcher) {
        this.tittleView.setText(tittle);
        this.editText.setHint(hint);
        // Each call adds another wrapper, so calling this or setData twice forwards every change
        // to both watchers. The watcher must not be null, or the first text change throws a
        // NullPointerException.
        this.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                watcher.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                watcher.onTextChanged(s, start, before, count);
                // Non-empty text shows the clear icon; INVISIBLE rather than GONE keeps the icon's
                // space in the layout.
                if (s.length() > 0) {
                    clearIcon.setVisibility(VISIBLE);
                } else {
                    clearIcon.setVisibility(INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                watcher.afterTextChanged(s);
            }
        });

    }

    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_edit_text_with_tittle_new, this);
        this.rootView = view.findViewById(ViewIds.root);
        this.tittleView = view.findViewById(ViewIds.text_tittle);
        this.editText = view.findViewById(ViewIds.edit_text);
        defaultBackground = DrawableResources.gradient_edt_default;
        focusedBackground = DrawableResources.gradient_edt_focused;
        // Reads the fields on each event rather than capturing them at init time, so
        // setBackgrounds takes effect without reinstalling the listener.
        this.editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    rootView.setBackgroundResource(focusedBackground);
                    tittleView.setTextColor(getResources().getColor(ColorResources.text_main));
                } else {
                    rootView.setBackgroundResource(defaultBackground);
                    tittleView.setTextColor(getResources().getColor(ColorResources.neural_900));
                }
            }
        });
        this.clearIcon = view.findViewById(ViewIds.image_clear);
        // Stays hidden until a wrapped watcher sees text; without setTittleHintAndWatcher or
        // setData, setContent never reveals it.
        this.clearIcon.setVisibility(INVISIBLE);
        this.clearIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires onTextChanged with an empty sequence, so a wrapped watcher hides
                // the icon again before focus is requested.
                editText.getText().clear();
                requestFocusAndShowKeyboard();
            }
        });
    }

    public UIV3EditText getEditText() {
        return this.editText;
    }

    public String getText() {
        // Falls back to an empty string when the edit text reports no Editable, so callers never
        // receive null.
        if (this.editText.getText() != null) {
            return this.editText.getText().toString();
        }
        return "";
    }

    public void setContent(String content) {
        this.editText.setText(content);
    }

    /**
     * Does the same wrapping as setTittleHintAndWatcher without touching title or hint, for use
     * after setTittleAndHint.
     */
    public void setData(final TextWatcher textWatcher) {
        this.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                textWatcher.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textWatcher.onTextChanged(s, start, before, count);
                if (s.length() > 0) {
                    clearIcon.setVisibility(VISIBLE);
                } else {
                    clearIcon.setVisibility(INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                textWatcher.afterTextChanged(s);
            }
        });
    }
}

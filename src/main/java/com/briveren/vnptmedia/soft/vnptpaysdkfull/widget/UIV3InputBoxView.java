package com.briveren.vnptmedia.soft.vnptpaysdkfull.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;

/**
 * One-line input of the wallet's titled boxes: wraps a UIV3EditText and reports focus changes,
 * text changes (plain, money, phone number, VNA membership/surname) and optional suggestions.
 */
public class UIV3InputBoxView extends LinearLayout {

    public interface OnFocusListener {
        void onFocusChanged(boolean isFocusing);
    }

    public UIV3EditText editText;
    public OnFocusListener onFocusListener;
    public ListPopupWindow suggestionPopup;

    public UIV3InputBoxView(Context context) {
        super(context);
        initView();
    }

    public UIV3InputBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UIV3InputBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        setOrientation(VERTICAL);
        editText = new UIV3EditText(getContext());
        editText.setSingleLine(true);
        editText.setGravity(Gravity.CENTER_VERTICAL);
        editText.setBackground(null);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (onFocusListener != null) {
                    onFocusListener.onFocusChanged(hasFocus);
                }
            }
        });
    }

    public void setOnFocusListener(OnFocusListener listener) {
        this.onFocusListener = listener;
    }

    public EditText getEditText() {
        return editText;
    }

    public String getText() {
        return editText.getText() == null ? "" : editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text == null ? "" : text);
        if (editText.getText() != null) {
            editText.setSelection(editText.getText().length());
        }
    }

    public void clear() {
        editText.setText("");
    }

    public void clearText() {
        clear();
    }

    public String getHintText() {
        return editText.getHint() == null ? "" : editText.getHint().toString();
    }

    public void setHintText(String hint) {
        editText.setHint(hint);
    }

    public void setHintColor(int color) {
        editText.setHintTextColor(color);
    }

    public void setTextColor(int color) {
        editText.setTextColor(color);
    }

    public void setTextStyle(Typeface typeface) {
        editText.setTypeface(typeface);
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    public void setFilter(InputFilter[] filters) {
        editText.setFilters(filters);
    }

    public void setFilters(int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setEditable(boolean editable) {
        editText.setEnabled(editable);
        editText.setFocusable(editable);
        editText.setFocusableInTouchMode(editable);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
    }

    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        editText.setFocusable(focusable);
        editText.setFocusableInTouchMode(focusable);
    }

    public void addTextWatcher(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public void setOnTextChangeListenner(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public void setOnTextChangeListennerForPhoneNumber(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    /** Groups the digits by thousands ("1.000.000") before the caller's watcher sees the text. */
    public void setOnTextChangeListennerForMoney(TextWatcher watcher) {
        editText.addTextChangedListener(new TextWatcher() {
            boolean formatting;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String digits = s.toString().replaceAll("[^0-9]", "");
                StringBuilder grouped = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    if (i > 0 && (digits.length() - i) % 3 == 0) {
                        grouped.append('.');
                    }
                    grouped.append(digits.charAt(i));
                }
                if (!grouped.toString().equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), grouped.toString());
                    formatting = false;
                }
            }
        });
        editText.addTextChangedListener(watcher);
    }

    /** Membership numbers and surnames of Vietnam Airlines passengers are typed in capitals. */
    public void setOnTextChangeListennerForVNAMemberShip(TextWatcher watcher) {
        editText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        editText.addTextChangedListener(watcher);
    }

    public void setOnTextChangeListennerForVNASurname(TextWatcher watcher) {
        editText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        editText.addTextChangedListener(watcher);
    }

    /** Shows the adapter's entries matching the typed text under the input; a tap fills it in. */
    public void setAdapter(final ArrayAdapter<String> adapter) {
        suggestionPopup = new ListPopupWindow(getContext());
        final boolean[] selecting = {false};
        suggestionPopup.setAdapter(adapter);
        suggestionPopup.setAnchorView(this);
        suggestionPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selecting[0] = true;
                setText(adapter.getItem(position));
                selecting[0] = false;
                suggestionPopup.dismiss();
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (selecting[0] || !editText.hasFocus() || s.length() == 0) {
                    suggestionPopup.dismiss();
                    return;
                }
                adapter.getFilter().filter(s, new android.widget.Filter.FilterListener() {
                    @Override
                    public void onFilterComplete(int count) {
                        if (count > 0 && editText.hasFocus()) {
                            suggestionPopup.show();
                        } else {
                            suggestionPopup.dismiss();
                        }
                    }
                });
            }
        });
    }
}

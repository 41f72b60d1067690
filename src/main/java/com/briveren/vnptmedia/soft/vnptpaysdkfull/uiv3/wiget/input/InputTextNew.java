/*
 * Compound input field that inflates a layout with a title, an error line, a UIV3EditTextNew and a
 * state image, and exposes them as public fields. Every constructor calls initViews, so these
 * fields are set before any other method can run. addTextWatcher forwards a caller's watcher and
 * also regroups the typed text through WalletUtils.formatPhoneNumber while keeping the cursor in
 * step. showError switches the title area between its normal and error look. The other setters
 * pass straight through to the edit text, title or image.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.input;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import app.util2.WalletUtils;

import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class InputTextNew extends RelativeLayout {

    public UIV3TextView errorView;
    public View rootView;

    public UIV3EditTextNew editText;
    public UIV3TextView titleView;
    public View titleContainer;
    public ImageView stateImage;

    public InputTextNew(Context context) {
        super(context);
        initViews();
    }

    public InputTextNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public InputTextNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    public void initViews() {
        // Inflating with this as the root attaches the layout to this view and returns this view,
        // so rootView.findViewById and findViewById search the same tree.
        rootView = LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_layout_input_text_new, this);
        titleView = (UIV3TextView) findViewById(ViewIds.text_tittle);
        errorView = (UIV3TextView) findViewById(ViewIds.text_error);
        editText = (UIV3EditTextNew) findViewById(ViewIds.text_content);
        stateImage = rootView.findViewById(ViewIds.ivState);
        rootView.findViewById(ViewIds.llState);
        titleContainer = rootView.findViewById(ViewIds.llTextTitle);
    }


    /**
     * The given watcher is never registered directly: a wrapper forwards all three callbacks to it
     * and then reformats the text in onTextChanged. Each call adds one more wrapper, and each
     * wrapper reformats.
     */
    public void addTextWatcher(TextWatcher watcher) {
        this.editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                watcher.afterTextChanged(s);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                watcher.beforeTextChanged(s, start, count, after);
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The caller's watcher runs first, so it sees the text before formatting.
                watcher.onTextChanged(s, start, before, count);
                try {
                    // The length is counted after trimming and dropping spaces. For example, "09
                    // 12" counts as 4 and reaches the threshold below, while "091" is left
                    // unformatted.
                    int ts_begin = editText.getText().toString().trim().replaceAll(" ", "").length();
                    String sz_result = editText.getText().toString().trim().replaceAll(" ", "");
                    // The raw length, spaces included, and the cursor position are taken before
                    // setText, so the cursor can be shifted by the change in length.
                    int default_length = editText.getText().length();
                    int cursor_pos = editText.getSelectionStart();
                    // check length số điện thoại vượt quá ngưỡng
                    if (ts_begin >= 4)
                    {
                        // Removing this wrapper before setText stops the new text from re-entering
                        // onTextChanged and looping. This also detaches the caller's watcher, so
                        // it is not told about the formatted text.
                        editText.removeTextChangedListener(this);
                        // format số điện thoại
                        String phone_result = WalletUtils.formatPhoneNumber(sz_result);
                        // đẩy vào editext text
                        editText.setText(phone_result);
                        // cộng thêm vào cursor = length kết quả cuối - length gốc
                        int pos_cursor = editText.getText().length() - default_length + cursor_pos;
                        // Example: if the text grows from 5 to 6 characters with the cursor at 5,
                        // the cursor moves to 6 and stays after the same character. If the text
                        // shrinks past the start, the position is clamped to 0.
                        if (pos_cursor < 0) pos_cursor = 0;
                        // check lại cursor không được vượt ra ngoài độ dài max
                        if (pos_cursor > editText.getText().length())
                        {
                            // When the computed position passes the end, the cursor goes one
                            // character before the end rather than at it.
                            editText.setSelection(editText.getText().length() - 1);
                        }
                        else editText.setSelection(pos_cursor);
                        // Re-attached so that later keystrokes are formatted again.
                        editText.addTextChangedListener(this);
                    }

                } catch (Exception e) {

                }
            }
        });
    }


    /**
     * message is used only when isShow is true. Hiding restores the transparent title background,
     * shows the title and removes the error line from the layout.
     */
    public void showError(String message, boolean isShow) {
        if (!isShow) {
            titleContainer.setBackgroundColor(getResources().getColor(ColorResources.transparent));
            titleView.setVisibility(VISIBLE);
            errorView.setVisibility(GONE);
        } else {
            // The title's visibility is not changed here, so it keeps whatever state it had.
            titleContainer.setBackground(getResources().getDrawable(DrawableResources.dialog_round_pink));
            errorView.setVisibility(VISIBLE);
            errorView.setText(message);
        }
    }


    public String getText() {
        return editText.getText().toString();
    }

    public void setContent(String content) {
        editText.setText(content);
    }

    /**
     * Replaces every filter already on the edit text with a single length limit. setText also runs
     * filters, so the formatted text, spaces included, counts toward the limit.
     */
    public void setFilters(int _length) {
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(_length);
        editText.setFilters(filters);
    }

    public void setHintText(String hint){
        editText.setHint(hint);
    }

    public void setInputType(int inputType){
        editText.setInputType(inputType);
    }

    /**
     * The listener goes on the state image only, not on the whole field.
     */
    public void setOnClickImage(View.OnClickListener listener){
        this.stateImage.setOnClickListener(listener);
    }

    public void setTextTittle(String tittle){
        this.titleView.setText(tittle);
    }
}

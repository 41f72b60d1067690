/*
 * EditText that rescans for emoticons on every text change: each constructor adds an inner
 * TextWatcher whose onTextChanged calls EmoticonDictionary, choosing a whole-text or a local
 * rescan by how many chars were inserted.
 */
package vn.briveren.ott.utils.widget.emoticon;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/***
 * EditText that replaces emoticon strings with drawables as the text changes.
 */
public class EmoticonEditText extends EditText {
    /**
     * Edge length multiplied by display density for each drawable; setEmoticonSize only affects
     * spans made by later rescans.
     */
    public int emoticonSize = 22;

    public EmoticonEditText(Context context) {
        super(context);
        this.addTextChangedListener(new EmoticonTextWatcher());
    }

    public EmoticonEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.addTextChangedListener(new EmoticonTextWatcher());

    }

    public EmoticonEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.addTextChangedListener(new EmoticonTextWatcher());
    }

    public int getEmoticonSize() {
        return emoticonSize;
    }

    public void setEmoticonSize(int emoticonSize) {
        this.emoticonSize = emoticonSize;
    }

    public class EmoticonTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // More than 7 inserted chars, as from a paste, get a whole-text rescan, because the
            // local rescan looks only 7 chars either side of start; otherwise count < before marks
            // a net deletion, which keeps the cursor from being moved.
            if (count > 7) {
                EmoticonDictionary.setEmotionSpannable(EmoticonEditText.this, EmoticonEditText.this.getContext(), emoticonSize);
            } else {
                EmoticonDictionary.setEmotionSpannable(EmoticonEditText.this, EmoticonEditText.this.getContext(),
                        start, count < before, emoticonSize);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}

/*
 * TextView that stores any non-empty text in a Spannable buffer and keeps an emoticon size with
 * plain accessors.
 */
package vn.briveren.ott.utils.widget.emoticon;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class EmoticonTextView extends AppCompatTextView {
    public int emoticonSize = 22;

    public EmoticonTextView(Context context) {
        super(context);
    }

    public EmoticonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmoticonTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getEmoticonSize() {
        return emoticonSize;
    }

    public void setEmoticonSize(int emoticonSize) {
        this.emoticonSize = emoticonSize;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null or empty text becomes "" with the caller's buffer type; any other text is forced to
        // SPANNABLE, so spans can be set on the text after it is shown.
        if(TextUtils.isEmpty(text)) {
            text = "";
        } else {
            type = BufferType.SPANNABLE;
        }

        super.setText(text, type);
    }
}

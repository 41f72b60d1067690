package vn.briveren.ott.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Jumps to the next message that mentions the user; shows how many such messages are unread.
 */
public class JumpMentionView extends FrameLayout {

    public final TextView countView;

    public JumpMentionView(Context context) {
        this(context, null);
    }

    public JumpMentionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        countView = new TextView(context);
        countView.setVisibility(View.GONE);
        addView(countView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void showCountView(boolean show, int count) {
        countView.setText(String.valueOf(count));
        countView.setVisibility(show && count > 0 ? View.VISIBLE : View.GONE);
    }

    public void showButtonMentions(boolean show) {
        setVisibility(show ? View.VISIBLE : View.GONE);
    }
}

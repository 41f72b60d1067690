package vn.briveren.ott.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Jumps to the newest message; shows how many messages below are unread.
 */
public class JumpBottomView extends FrameLayout {

    public final TextView countView;

    public JumpBottomView(Context context) {
        this(context, null);
    }

    public JumpBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        countView = new TextView(context);
        countView.setVisibility(View.GONE);
        addView(countView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void showCountView(boolean show, int count) {
        countView.setText(String.valueOf(count));
        countView.setVisibility(show && count > 0 ? View.VISIBLE : View.GONE);
    }

    public void showButtonBottom(boolean show) {
        setVisibility(show ? View.VISIBLE : View.GONE);
    }
}

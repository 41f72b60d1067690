package vn.briveren.ott.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of action icons under the chat input. Its children are the tabs: a click on the one at
 * position i selects it and tells the listener i.
 */
public class ChatActionBar extends LinearLayout {

    public interface TabStripListener {
        void onClicked(int position);
    }

    public TabStripListener tabStripListener;

    public ChatActionBar(Context context) {
        super(context);
    }

    public ChatActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                    if (tabStripListener != null) tabStripListener.onClicked(position);
                }
            });
        }
    }

    public void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    /**
     * true clears the selected tab.
     */
    public void setDisableSelector(boolean disable) {
        if (disable) select(-1);
    }

    public void setTabStripListener(TabStripListener listener) {
        this.tabStripListener = listener;
    }
}

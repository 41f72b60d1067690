package vn.briveren.ott.utils.widget.indexablelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The contact lists' ListView with an alphabet index: with fast scroll enabled and an adapter that
 * implements SectionIndexer (the contact adapters do), the fast-scroll thumb shows the section
 * letters and jumps to them.
 */
public class IndexableListView extends ListView {

    public IndexableListView(Context context) {
        super(context);
    }

    public IndexableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndexableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setFastScrollEnabled(boolean enabled) {
        super.setFastScrollEnabled(enabled);
        // The letter index stays on screen while the list can scroll.
        setFastScrollAlwaysVisible(enabled);
    }

    /**
     * Reads the adapter's sections again after they changed (the fast scroller caches them when it
     * is set up, so it is set up anew).
     */
    public void updateSections() {
        if (isFastScrollEnabled()) {
            super.setFastScrollEnabled(false);
            super.setFastScrollEnabled(true);
        }
    }
}

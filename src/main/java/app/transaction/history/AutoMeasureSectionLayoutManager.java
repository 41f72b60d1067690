package app.transaction.history;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class AutoMeasureSectionLayoutManager extends LinearLayoutManager {
    /**
     * Layout manager that lets the RecyclerView calculate its height
     * based on its content.
     */

    public AutoMeasureSectionLayoutManager(Context context) {
        super(context);
    }

    /**
     * Always true, so a nested list wrapping its content is measured from its item heights.
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}

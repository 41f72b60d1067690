/*
 * A LinearLayoutManager that always reports auto-measure as enabled. A RecyclerView using it can
 * then size itself to its items, as the nested location lists in AreaGroupAdapter do.
 */
package app.vna.ui.address;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Linear Layout Manager with auto-measure always enabled.
 */
public class AutoMeasureLinearLayoutManager extends LinearLayoutManager {


    public AutoMeasureLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}

/*
 * Linear layout manager that always reports auto-measure as enabled, so a RecyclerView can size
 * itself to its items.
 */
package app.wallet.history;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class AutoMeasureLayoutManager extends LinearLayoutManager {
    public AutoMeasureLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}

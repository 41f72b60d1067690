/*
 * Makes a default LinearLayoutManager always report auto-measure as enabled, so the RecyclerView
 * can size itself from its children, and logs the state after each layout pass.
 */
package app.history.topup.ui;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutoMeasureLayoutManager extends LinearLayoutManager {
    public AutoMeasureLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);

        // Runs after the superclass pass, so the logged state is the one the finished layout used.
        Log.e("KI", "onLayoutChildren :" + state.toString());
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
    }
}

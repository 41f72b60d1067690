/*
 * A LinearLayoutManager whose isAutoMeasureEnabled always returns true, so an inner list can
 * measure itself to fit its content.
 */
package app.history.topup.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class FlatLayoutManager extends LinearLayoutManager {
    public FlatLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}

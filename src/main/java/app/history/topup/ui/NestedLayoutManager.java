/*
 * A LinearLayoutManager whose isAutoMeasureEnabled always returns true; the history adapter uses
 * it for the nested top-up lists.
 */
package app.history.topup.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NestedLayoutManager extends LinearLayoutManager {
    public NestedLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

}

/*
 * A LinearLayout that only inflates the history-detail layout into itself when it is constructed
 * and keeps no references to its children.
 */
package app.bill.selection;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.res2.AppResources.LayoutRes;

public class HistoryDetailView extends LinearLayout {
    public HistoryDetailView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(LayoutRes.view_layout_detail_history, this);
    }
}

/*
 * Filter popup that lists its items with logos in a single vertical column. The base popup
 * supplies the items, callback and selection mode. createContentView inflates the list, and
 * bindAdapter attaches the LogoFilterAdapter, which already holds the items and so needs no extra
 * refresh. When the adapter reports a change, applySelection converts positions to items, sends
 * them to the callback and dismisses, while any click routed to onClick just reports a collapse
 * and dismisses.
 */
package app.filter.single;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import filter.base.BaseFilterAdapter;
import filter.base.BaseFilterPopup;
import filter.base.FilterItem;
import app.ui.filter.popup.FilterPopupView;
import filter.listener.FilterResultListener;
import app.R;

public class LogoFilterPopup extends BaseFilterPopup implements FilterPopupView {
    public List<FilterItem> selectedItems;
    public RecyclerView recyclerView;


    public LogoFilterPopup(Context context, List<FilterItem> items, FilterResultListener callback, int itemsPerRow, int selectionMode) {
        super(context, items, callback, itemsPerRow, selectionMode);
    }


    @Override
    public View createContentView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_filter_single, null);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        return view;
    }

    @Override
    public BaseFilterAdapter createAdapter() {
        // The adapter's onSelectionChanged casts its listener to FilterPopupView, which this popup
        // implements.
        return new LogoFilterAdapter(this.getItems(), this, this.getSelectionMode());
    }

    @Override
    public void bindAdapter(BaseFilterAdapter adapter) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initState() {
        // Until this runs, applySelection only dismisses without reporting a result.
        this.selectedItems = new ArrayList<>();
    }

    @Override
    public void onClick(View v) {
        v.getId();
        // No view is distinguished here: every click collapses and closes the popup.
        this.getCallback().onCollapse();
        this.dismiss();
    }

    @Override
    public void applySelection(List<Integer> selectedPositions) {
        if (this.selectedItems == null) {
            dismiss();
            return;
        }

        this.selectedItems.clear();
        if (selectedPositions.isEmpty()) {
            // An empty selection reaches the callback as null instead of an empty list.
            this.getCallback().onFilterResult(0, null);
        } else {
            for (int i = 0; i < selectedPositions.size(); i++) {
                // Items follow the order of selectedPositions; a position outside the item list
                // throws IndexOutOfBoundsException.
                this.selectedItems.add(this.getItems().get(selectedPositions.get(i)));
            }
            // The same list instance is reused, so the next call clears what the callback
            // received.
            this.getCallback().onFilterResult(0, this.selectedItems);
        }
        this.dismiss();
    }
}

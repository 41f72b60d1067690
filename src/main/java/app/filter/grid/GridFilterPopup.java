/*
 * Filter popup that lays its choices out in a three-column grid, with a rotating toggle that
 * reveals items beyond the first six. createContentView inflates the grid and toggle,
 * createAdapter keeps a typed reference to the expandable adapter, and bindAdapter attaches it and
 * hands it the item list. The expanded flag lives both here and in the adapter, and toggleExpand
 * keeps the two in step. A selection made in the adapter comes back through applySelection, which
 * maps positions to items, reports them to the result callback and closes the popup.
 */
package app.filter.grid;

import android.animation.Animator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import filter.base.BaseFilterAdapter;
import filter.base.BaseFilterPopup;
import filter.base.FilterItem;
import app.ui.filter.popup.FilterPopupView;
import filter.listener.FilterResultListener;
import app.R;

public class GridFilterPopup extends BaseFilterPopup implements FilterPopupView {
    public RecyclerView recyclerView;
    public ImageView expandButton;
    public boolean expanded;
    public List<FilterItem> selectedItems;
    /**
     * Typed handle so toggleExpand can set the adapter's expanded flag without casting; null until
     * createAdapter runs.
     */
    public ExpandableFilterAdapter adapter2;

    public GridFilterPopup(Context context, List<FilterItem> items, FilterResultListener callback, int itemsPerRow, int selectionMode) {
        super(context, items, callback, itemsPerRow, selectionMode);
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_filter_rows, null);
        recyclerView = view.findViewById(R.id.recyclerview);
        expandButton = view.findViewById(R.id.iv_expand_border);
        // The popup handles the toggle tap itself; onClick tells it apart from other clicks by
        // view id.
        expandButton.setOnClickListener(this);

        return view;
    }

    @Override
    public BaseFilterAdapter createAdapter() {
        adapter2 = new ExpandableFilterAdapter(this, this.getSelectionMode());
        return adapter2;
    }

    @Override
    public void bindAdapter(BaseFilterAdapter adapter) {
        // Three columns, so the six items shown while collapsed fill exactly two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The adapter was built with null items, so the list is assigned here and a full refresh
        // makes getItemCount see it.
        adapter.items = getItems();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initState() {
        // applySelection treats a null list as not initialised and only dismisses, so this
        // allocation is what enables results.
        this.selectedItems = new ArrayList<>();

        // expandButton must already be inflated by createContentView before this runs.
        if (getItems() == null) {
            this.expandButton.setVisibility(View.GONE);
            return;
        }
        // The expand toggle is only needed when items are hidden
        if (getItems().size() > 6) {
            expandButton.setVisibility(View.VISIBLE);
        } else {
            expandButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_expand_border) {
            toggleExpand();
            return;
        }
        // Any view other than the toggle closes the popup after telling the callback it collapsed.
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
            // An empty selection is reported as null rather than as an empty list.
            this.getCallback().onFilterResult(0, null);
        } else {
            for (int i = 0; i < selectedPositions.size(); i++) {
                // Items are added in the order the positions appear, e.g. positions [4, 1] yield
                // item 4 then item 1.
                this.selectedItems.add(this.getItems().get(selectedPositions.get(i)));
            }
            // The same list object is passed on every call and is cleared at the start of the next
            // one.
            this.getCallback().onFilterResult(0, this.selectedItems);
        }
        this.dismiss();
    }

    public void toggleExpand() {
        expandButton.setClickable(true);
        expanded = !expanded;
        // Mirrors the flag into the adapter, then a full refresh recomputes the item count so rows
        // appear or vanish.
        adapter2.expanded = expanded;
        adapter2.notifyDataSetChanged();
        // Rotates the icon to 180 degrees when expanded and back to 0 when collapsed, linearly
        // over 200 ms.
        expandButton.animate().rotation(expanded ? 180 : 0)
                .setDuration(200)
                .setInterpolator(new LinearInterpolator())
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Clickability is restored whether the rotation ends normally or is
                        // cancelled.
                        expandButton.setClickable(true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        expandButton.setClickable(true);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .start();
    }
}

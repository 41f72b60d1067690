/*
 * Base adapter for a filterable Android list backed by an ItemCollection. Both list references
 * point to the same collection at first. A subclass's ItemFilter computes a result collection, and
 * publishResults swaps it into filterList and redraws. originalList is never reassigned here, so
 * the unfiltered data stays reachable for the next filter pass.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import vn.briveren.ott.AppLog;

public abstract class FilterableItemAdapter<T extends ItemCollection> extends BaseAdapter implements Filterable {
    public T filterList = null;
    public T originalList = null;
    public LayoutInflater inflater = null;

    public FilterableItemAdapter(Context context, T list) {
        inflater = LayoutInflater.from(context);
        filterList = list;
        originalList = list;
    }

    /**
     * Subclasses return their concrete ItemFilter; getFilter hands this to the widget.
     */
    public abstract <H extends FilterableItemAdapter<T>.ItemFilter> H getBaseFilter();

    @Override
    public int getCount() {
        if (filterList == null) {
            return 0;
        }
        return filterList.mapSize();
    }

    @Override
    public BaseItem2 getItem(int position) {
        // Positions past the end give null, and ItemCollection.get also returns null for negative
        // positions.
        if ((filterList == null) || (filterList.mapSize() <= position)) {
            return null;
        }
        return filterList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so they change whenever the order or filter changes.
        return position;
    }

    public void refresh() {
        this.notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return this.getBaseFilter();
    }

    public abstract class ItemFilter extends Filter {

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            if (results == null) {
                AppLog.tagApp().detailWarning("filter result is null");
                return;
            }
            // results.values must hold a collection of type T; the cast is unchecked.
            filterList = (T) results.values;
            notifyDataSetChanged();
        }
    }
}

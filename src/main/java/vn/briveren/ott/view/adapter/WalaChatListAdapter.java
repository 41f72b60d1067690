/*
 * Base RecyclerView adapter for a filterable item collection. It starts with one list held as both
 * the full and the shown collection. Counts and lookups use only the shown one. A subclass
 * supplies the filter, and that filter's results replace the shown collection and redraw the list.
 */
package vn.briveren.ott.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import app.list.BaseItem2;
import app.list.ItemCollection;

import vn.briveren.ott.AppLog;

public abstract class WalaChatListAdapter<T extends ItemCollection> extends RecyclerView.Adapter implements Filterable {
    public abstract <H extends WalaChatListAdapter<T>.BaseFilter> H getBaseFilter();
    public LayoutInflater inflater = null;
    /**
     * The collection shown in the list. Filter results replace it, while originalList stays as
     * given to the constructor.
     */
    public T filterList = null;
    public T originalList = null;

    public WalaChatListAdapter(Context c, T list) {
        super();
        inflater = LayoutInflater.from(c);
        this.filterList = list;
        this.originalList = list;
    }

    @Override
    public Filter getFilter() {
        return this.getBaseFilter();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // The item count comes from mapSize of the shown collection, and is zero when that
        // collection is null.
        return this.filterList == null ? 0 : this.filterList.mapSize();
    }

    public BaseItem2 getItem(int position) {
        // Positions at or past the end, or a null list, return null instead of throwing.
        if(this.filterList == null || this.filterList.mapSize() <= position)
            return null;

        return this.filterList.get(position);
    }

    public void refresh(){
        notifyDataSetChanged();
    }

    public abstract class BaseFilter extends Filter {

        @Override
        public void publishResults(CharSequence constraint, Filter.FilterResults result) {

            // A null result is logged and the current list stays shown.
            if(result == null){
                AppLog.tagApp().detailWarning("filter result is null");
                return;
            }
            // An unchecked cast: the filter must put a T in its results, or the cast fails later
            // when the list is used.
            filterList = (T) result.values;
            notifyDataSetChanged();
        }
    }
}

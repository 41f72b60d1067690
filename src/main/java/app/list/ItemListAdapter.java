/*
 * Plain list adapter over an ItemCollection that reads rows by position. It has no filtering, so
 * both list fields keep the collection given at construction. Out-of-range positions return null.
 * refresh redraws after the collection changes.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

public abstract class ItemListAdapter<T extends ItemCollection> extends BaseAdapter {
    public T filterList = null;
    public T originalList = null;
    public LayoutInflater inflater = null;

    public ItemListAdapter(Context context, T list) {
        inflater = LayoutInflater.from(context);
        filterList = list;
        originalList = list;
    }

    @Override
    public int getCount() {
        if (filterList == null) {
            return 0;
        }
        return filterList.mapSize();
    }

    @Override
    public BaseItem2 getItem(int position) {
        if ((filterList == null) || (filterList.mapSize() <= position)) {
            return null;
        }
        return filterList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void refresh() {
        this.notifyDataSetChanged();
    }
}

/*
 * Base for a sectioned list in which subclasses say where sections start and how rows are created
 * and bound. This class fixes getView so it calls createItemView and then bindItemView. It also
 * classifies rows as the last row of a section or any other row. Scroll positions are forwarded to
 * a BusSectionListView so that view can react to the first visible row.
 */
package app.route.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bus.BusSectionListView;

/**
 * Adapter for a BusSectionListView.
 */
public abstract class SectionedBaseAdapter extends BaseAdapter implements SectionIndexer, AbsListView.OnScrollListener {

	public abstract void bindSectionView(View sectionView, int section, int direction);

	public abstract void bindItemView(View view, int position, boolean isTopTime);

	@Override
	public abstract int getPositionForSection(int section);

	@Override
	public abstract int getSectionForPosition(int pos);

	/**
	 * Returns 0 for an invalid position or an empty adapter, 2 for the last
	 * row of a section and 1 for any other row.
	 */
	public int getRowType(int pos) {
		if (pos < 0
				|| getCount() == 0) {
			return 0;
		} else {
			// Finds the first row of the next section. For example, with sections starting at 0
			// and 3, row 2 is in section 0, the next section starts at 3, and 2 == 3 - 1 gives
			// type 2. When getPositionForSection returns -1, the row is typed 1.
			int sectionPosition = getPositionForSection(getSectionForPosition(pos) + 0x01);
			if (sectionPosition != -1 && pos == sectionPosition - 0x01) {
				return 2;
			}

			return 1;
		}
	}

	/**
	 * @see android.widget.ListAdapter#getView(int, android.view.View,
	 *      android.view.ViewGroup)
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = createItemView(position, convertView, parent);
		int section = getSectionForPosition(position);
		// The third argument is true only for the first row of a section; with sections starting
		// at 0 and 3, that is rows 0 and 3.
		bindItemView(view, position, getPositionForSection(section) == position);

		return view;
	}

	/**
	 * @see android.widget.AbsListView.OnScrollListener#onScroll(android.widget.AbsListView,
	 *      int, int, int)
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Scrolling in any other list type is not forwarded.
		if (view instanceof BusSectionListView) {
			((BusSectionListView) view).onFirstVisibleItemChanged(firstVisibleItem);
		}
	}

	/**
	 * @see android.widget.AbsListView.OnScrollListener#onScrollStateChanged(android.widget.AbsListView,
	 *      int)
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	public abstract View createItemView(int position, View convertView, ViewGroup parent);

}

package filter.listener;

import java.util.ArrayList;

import filter.base.FilterItem;
import filter.base.FilterSelection;

/** Selection change in the second-level list of a two-level filter popup. */
public interface FilterSecondaryListener extends FilterSelection {
    void onSecondaryItemSelected(int position, FilterItem item, ArrayList<Integer> selected);
}

package filter.listener;

import java.util.List;

import filter.base.FilterItem;

/** Result of a filter popup: the chosen items of a group, or the popup closed without a choice. */
public interface FilterResultListener {
    void onFilterResult(int index, List<FilterItem> items);

    void onCollapse();
}

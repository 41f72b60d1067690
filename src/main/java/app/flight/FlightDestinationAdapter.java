/*
 * Shows flight destinations grouped under headers and narrows them by typed text. Each group is a
 * pair of header text and a destination list. Item positions run through the groups end to end, so
 * getItem, getSectionForPosition and getPositionForSection each walk the visible groups, adding or
 * subtracting group sizes. The filter builds a new group list off the main thread, and
 * publishResults swaps it into visibleSections before notifying, so every later lookup reads the
 * new list while allSections stays the unfiltered source.
 */
package app.flight;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlightDestination;

import java.util.ArrayList;
import java.util.List;

import app.route.adapter.SectionedBaseAdapter;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class FlightDestinationAdapter extends SectionedBaseAdapter implements Filterable {
    /**
     * Unfiltered groups passed to the constructor; every filter pass reads from this list.
     */
    public List<Pair<String, List<SearchFlightDestination>>> allSections;
    /**
     * Groups currently shown. It starts as the same list object as allSections and is replaced by
     * each filter result.
     */
    public List<Pair<String, List<SearchFlightDestination>>> visibleSections;

    public BaseActivity activity;

    public FlightDestinationAdapter(List<Pair<String, List<SearchFlightDestination>>> sections, BaseActivity activity) {
        super();
        this.allSections = sections;
        this.visibleSections = allSections;
        this.activity = activity;
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        View item;
        // Reuses a recycled row when one is given, else inflates a new one. Both labels are set
        // only when getItem finds a destination for the position.
        if (convertView == null) {
            item = activity.getLayoutInflater().inflate(LayoutRes.item_list_search_flight_destination, null);
        } else {
            item = convertView;
        }

        TextView flightPlaceName = (TextView) item.findViewById(ViewIds.flightPlaceName);

        SearchFlightDestination searchFlightDestination = getItem(position);
        TextView flightCodeName = (TextView) item.findViewById(ViewIds.flightCodeName);
        if (searchFlightDestination != null) {
            flightPlaceName.setText(searchFlightDestination.getName());
            flightCodeName.setText(searchFlightDestination.getCodeName());
        }
        return item;
    }

    @Override
    public void bindSectionView(View view, int section, int position) {
        LinearLayout llSection = (LinearLayout) view;
        TextView flightHeader = (TextView) view.findViewById(ViewIds.flightHeader);

        String[] todoSections = getSections();
        // The value passed as section goes through getSectionForPosition, which treats it as an
        // item position and returns the index of the group containing it.
        int sectionIndex = getSectionForPosition(section);

        flightHeader.setText(todoSections[sectionIndex]);
    }

    @Override
    public void bindItemView(View view, int section, boolean showSectionHeader) {
        // A row that starts a group shows the header and divider with the group's title; any other
        // row hides both.
        if (showSectionHeader) {
            view.findViewById(ViewIds.divider).setVisibility(View.VISIBLE);
            view.findViewById(ViewIds.header).setVisibility(View.VISIBLE);

            TextView flightHeader = (TextView) view.findViewById(ViewIds.flightHeader);
            String[] todoSections = getSections();
            int sectionIndex = getSectionForPosition(section);

            flightHeader.setText(todoSections[sectionIndex]);
        } else {
            view.findViewById(ViewIds.header).setVisibility(View.GONE);
            view.findViewById(ViewIds.divider).setVisibility(View.GONE);
        }

    }

    @Override
    public int getCount() {
        if (visibleSections == null) {
            return 0;
        }
        int result = 0;
        // The total is the sum of the visible group sizes, so groups of 3 and 2 give 5 rows;
        // headers add nothing to the count.
        for (int i = 0; i < visibleSections.size(); i++) {
            result += visibleSections.get(i).second.size();
        }

        return result;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A null or empty constraint restores the full, unfiltered list.
                if (constraint == null || constraint.length() == 0) {
                    results.values = allSections;
                    results.count = allSections.size();
                } else {
                    List<Pair<String, List<SearchFlightDestination>>> filterResultsData = new ArrayList<>();

                    for (Pair<String, List<SearchFlightDestination>> data : allSections) {
                        List<SearchFlightDestination> dataItems = new ArrayList<>();
                        for (SearchFlightDestination dataItem : data.second) {
                            // A destination matches when its name or code starts with the typed
                            // text, ignoring case. A group with no matches is still added with an
                            // empty list, so headers keep their places and count is the number of
                            // groups, not items.
                            if (dataItem.getName().toLowerCase().startsWith(constraint.toString().toLowerCase())
                                    || dataItem.getCodeName().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                                dataItems.add(dataItem);
                            }
                        }
                        filterResultsData.add(new Pair(data.first, dataItems));
                    }

                    results.values = filterResultsData;
                    results.count = filterResultsData.size();
                }
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                visibleSections = (List<Pair<String, List<SearchFlightDestination>>>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public SearchFlightDestination getItem(int position) {
        int sec = 0;
        int index = position;
        // Subtracts each group's size from the index until the index falls inside a group. With
        // groups of 3 and 2, position 4 skips the first group (4-3=1) and returns item 1 of the
        // second. A negative or too-large position ends the walk with null.
        while (sec < visibleSections.size()) {
            if (index < visibleSections.get(sec).second.size() && index >= 0) {
                return visibleSections.get(sec).second.get(index);
            } else {
                index -= visibleSections.get(sec).second.size();
                sec++;
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getPositionForSection(int section) {
        // Clamps section into 0..groups-1, then returns the number of items before that group;
        // with groups of 3 and 2, section 1 gives 3. An empty group list clamps section to -1 and
        // returns 0.
        if (section < 0) {
            section = 0;
        }
        if (section >= visibleSections.size()) {
            section = visibleSections.size() - 1;
        }
        int c = 0;
        for (int i = 0; i < visibleSections.size(); i++) {
            if (section == i) {
                return c;
            }
            c += visibleSections.get(i).second.size();
        }
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Same walk as getItem, but returns the group index instead of the item, or -1 when the
        // position lies past the last item.
        int sec = 0;
        int index = position;
        while (sec < visibleSections.size()) {
            if (index < visibleSections.get(sec).second.size() && index >= 0) {
                return sec;
            } else {
                index -= visibleSections.get(sec).second.size();
                sec++;
            }
        }
        return -1;
    }

    @Override
    public String[] getSections() {
        // Header titles in group order, taken from the first value of each pair.
        String[] sections = new String[visibleSections.size()];
        for (int i = 0; i < visibleSections.size(); i++) {
            sections[i] = visibleSections.get(i).first;
        }
        return sections;
    }

}

// Stand-in for the popup loader of the PopTabView library (com.ccj.poptabview, not served by a
// registry; the app uses it under the package filter.loader).
// Builds the drop-down shown under a tab: a plain list of the items' names.
package filter.loader;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

import filter.base.FilterItem;

public class TabEntityLoader {

    public ListPopupWindow create(Context context, View anchor, List<FilterItem> items, AdapterView.OnItemClickListener onPick) {
        List<String> names = new ArrayList<>();
        for (FilterItem item : items) {
            names.add(item.getName());
        }
        ListPopupWindow popup = new ListPopupWindow(context);
        popup.setAnchorView(anchor);
        popup.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        popup.setModal(true);
        popup.setOnItemClickListener(onPick);
        return popup;
    }
}

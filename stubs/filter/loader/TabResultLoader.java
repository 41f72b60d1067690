// Stand-in for the result loader of the PopTabView library (com.ccj.poptabview, not served by a
// registry; the app uses it under the package filter.loader).
// Turns the picked items of a tab into the values and the display text given to the listener:
// values are the items' value fields, display their names, each joined with ",".
package filter.loader;

import java.util.List;

import filter.base.FilterItem;
import filter.model.FilterGroupItem;

public class TabResultLoader {

    public String getValues(List<FilterItem> picked) {
        if (picked == null || picked.isEmpty()) {
            return null;
        }
        StringBuilder values = new StringBuilder();
        for (FilterItem item : picked) {
            if (values.length() > 0) {
                values.append(",");
            }
            values.append(item instanceof FilterGroupItem ? ((FilterGroupItem) item).value : item.getName());
        }
        return values.toString();
    }

    public String getDisplay(List<FilterItem> picked) {
        if (picked == null || picked.isEmpty()) {
            return null;
        }
        StringBuilder display = new StringBuilder();
        for (FilterItem item : picked) {
            if (display.length() > 0) {
                display.append(",");
            }
            display.append(item.getName());
        }
        return display.toString();
    }
}

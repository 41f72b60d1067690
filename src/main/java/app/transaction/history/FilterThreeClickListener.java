/*
 * Selects option 3, labelled two months before the current one, and restyles all options, which
 * clears the calendar selection.
 */
package app.transaction.history;

import android.view.View;

public class FilterThreeClickListener implements View.OnClickListener {
    public final TimeFilterBottomSheet sheet;

    @Override
    public void onClick(View v) {
        sheet.selectedIndex = 3;
        TimeFilterBottomSheet.updateOptionStyles(sheet);
    }

    public FilterThreeClickListener(TimeFilterBottomSheet sheet) {
        this.sheet = sheet;
    }
}

/*
 * Selects option 5, labelled four months before the current one, and restyles all options, which
 * clears the calendar selection.
 */
package app.transaction.history;

import android.view.View;

public class FilterFiveClickListener implements View.OnClickListener {
    public final TimeFilterBottomSheet sheet;

    @Override
    public void onClick(View v) {
        sheet.selectedIndex = 5;
        TimeFilterBottomSheet.updateOptionStyles(sheet);
    }

    public FilterFiveClickListener(TimeFilterBottomSheet sheet) {
        this.sheet = sheet;
    }
}

/*
 * Selects option 4, labelled three months before the current one, and restyles all options, which
 * clears the calendar selection.
 */
package app.transaction.history;

import android.view.View;

public class FilterFourClickListener implements View.OnClickListener {
    public final TimeFilterBottomSheet sheet;

    @Override
    public void onClick(View v) {
        sheet.selectedIndex = 4;
        TimeFilterBottomSheet.updateOptionStyles(sheet);
    }

    public FilterFourClickListener(TimeFilterBottomSheet sheet) {
        this.sheet = sheet;
    }
}

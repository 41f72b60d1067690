/*
 * Selects option 2, labelled with the previous month, and restyles all options, which clears the
 * calendar selection.
 */
package app.transaction.history;

import android.view.View;

public class FilterTwoClickListener implements View.OnClickListener {
    public final TimeFilterBottomSheet sheet;

    @Override
    public void onClick(View v) {
        sheet.selectedIndex = 2;
        TimeFilterBottomSheet.updateOptionStyles(sheet);
    }

    public FilterTwoClickListener(TimeFilterBottomSheet sheet) {
        this.sheet = sheet;
    }
}

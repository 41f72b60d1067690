/*
 * Selects option 1, labelled with the current month, and restyles all options, which clears the
 * calendar selection.
 */
package app.transaction.history;

import android.view.View;

public class FilterOneClickListener implements View.OnClickListener {

    public final TimeFilterBottomSheet sheet;

    @Override
    public void onClick(View v) {
        sheet.selectedIndex = 1;
        TimeFilterBottomSheet.updateOptionStyles(sheet);
    }

    public FilterOneClickListener(TimeFilterBottomSheet sheet) {
        this.sheet = sheet;
    }
}

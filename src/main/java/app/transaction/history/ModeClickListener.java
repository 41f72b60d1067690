/*
 * Selects option index 6 in the owning TimeFilterBottomSheet, then has the sheet restyle its
 * options to match.
 */
package app.transaction.history;

import android.view.View;

public class ModeClickListener implements View.OnClickListener {
    public final TimeFilterBottomSheet owner;

    public ModeClickListener(TimeFilterBottomSheet owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.selectedIndex = 6;
        TimeFilterBottomSheet.updateOptionStyles(owner);
    }
}

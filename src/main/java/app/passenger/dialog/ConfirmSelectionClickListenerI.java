/*
 * Confirms a pick from a string list. On click it passes the adapter's current selectedItem and
 * selectedIndex to the callback, then dismisses the bottom sheet. The callback runs first, so it
 * receives the selection while the dialog is still open.
 */
package app.passenger.dialog;

import android.view.View;

import app.flight.ticket.list.StringListAdapter;

public final class ConfirmSelectionClickListenerI implements View.OnClickListener {
    public final OnCodeSelectedListener callback;
    public final StringListAdapter selection;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public ConfirmSelectionClickListenerI(OnCodeSelectedListener callback, StringListAdapter selection, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.callback = callback;
        this.selection = selection;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        callback.onCodeSelected(selection.selectedItem, selection.selectedIndex);
        dialog.dismiss();
    }
}

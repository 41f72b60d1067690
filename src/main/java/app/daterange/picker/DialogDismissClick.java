package app.daterange.picker;

import android.view.View;

import app.drawable.sheet.BottomSheetDialog2;

/**
 * Dismisses the bottom sheet on any click of the attached view.
 */
public final class DialogDismissClick implements View.OnClickListener {
    public final BottomSheetDialog2 dialog;
    public DialogDismissClick(BottomSheetDialog2 dialog) { this.dialog = dialog; }
    @Override public void onClick(View v) { dialog.dismiss(); }
}

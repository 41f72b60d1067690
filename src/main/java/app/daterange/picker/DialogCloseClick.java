/*
 * Click listener that dismisses the bottom sheet dialog given at construction, whatever view was
 * clicked.
 */
package app.daterange.picker;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogCloseClick implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public DialogCloseClick(BottomSheetDialog dialog) { this.dialog = dialog; }
    @Override public void onClick(View v) { dialog.dismiss(); }
}

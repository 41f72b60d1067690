/*
 * Dismisses its bottom sheet dialog on any click. It behaves the same as DialogCloseClick and
 * holds one final dialog reference.
 */
package app.daterange.picker;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogDismissClick implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public DialogDismissClick(BottomSheetDialog dialog) { this.dialog = dialog; }
    @Override public void onClick(View v) { dialog.dismiss(); }
}

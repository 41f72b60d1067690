/*
 * Same behavior as DialogDismissClickListener: any click dismisses the stored bottom sheet dialog
 * and the clicked view is ignored.
 */
package app.daterange.picker;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogDismissFallbackListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DialogDismissFallbackListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

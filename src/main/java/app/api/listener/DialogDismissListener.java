/*
 * Click handler that only dismisses the bottom sheet dialog it was built with.
 */
package app.api.listener;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DialogDismissListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

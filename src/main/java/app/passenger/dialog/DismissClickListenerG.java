/*
 * Closes the bottom sheet dialog given at construction whenever the view it is attached to is
 * tapped.
 */
package app.passenger.dialog;

import android.view.View;

public final class DismissClickListenerG implements View.OnClickListener {
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public DismissClickListenerG(com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

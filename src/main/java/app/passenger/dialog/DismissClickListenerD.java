/*
 * Click listener that only dismisses the bottom sheet dialog it was built with; it holds no other
 * state.
 */
package app.passenger.dialog;

import android.view.View;

public final class DismissClickListenerD implements View.OnClickListener {
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public DismissClickListenerD(com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

/*
 * Click handler that dismisses a bottom sheet dialog and then hands the same view to a wrapped
 * listener.
 */
package app.api.listener;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissThenClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final View.OnClickListener listener;

    public DismissThenClickListener(BottomSheetDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Dismissal comes first, so the wrapped listener always runs after the sheet is told to
        // close.
        dialog.dismiss();
        listener.onClick(view);
    }
}

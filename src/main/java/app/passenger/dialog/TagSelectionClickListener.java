/*
 * Reads the Integer tags of two views, such as those set by the radio listeners. It passes both
 * values to the callback, then dismisses the bottom sheet, so the callback runs while the dialog
 * is still open.
 */
package app.passenger.dialog;

import android.view.View;

public final class TagSelectionClickListener implements View.OnClickListener {
    public final View firstTagView;
    public final View secondTagView;
    public final OnPositionChangedListener callback;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public TagSelectionClickListener(View firstTagView, View secondTagView, OnPositionChangedListener callback, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.firstTagView = firstTagView;
        this.secondTagView = secondTagView;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Both views must already carry an Integer tag. A null tag fails when unboxed to int, and
        // a tag of another type fails at the cast.
        int firstTag = (Integer) firstTagView.getTag();
        int secondTag = (Integer) secondTagView.getTag();
        callback.onPositionChanged(firstTag, secondTag);
        dialog.dismiss();
    }
}

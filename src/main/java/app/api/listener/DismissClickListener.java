package app.api.listener;

import android.view.View;

import app.drawable.BottomSheetDialog2;

public final class DismissClickListener implements View.OnClickListener {
    public final BottomSheetDialog2 dialog;

    public DismissClickListener(BottomSheetDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

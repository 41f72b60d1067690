package app.api.listener;

import android.view.View;

import app.drawable.BottomSheetDialog2;

public final class DialogDismissListener implements View.OnClickListener {
    public final BottomSheetDialog2 dialog;

    public DialogDismissListener(BottomSheetDialog2 d) {
        dialog = d;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

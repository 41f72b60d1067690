package app.api.listener;

import android.view.View;

import app.drawable.BottomSheetDialog2;

public final class DismissThenClickListener implements View.OnClickListener {
    public final BottomSheetDialog2 dialog;
    public final View.OnClickListener listener;

    public DismissThenClickListener(BottomSheetDialog2 dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        listener.onClick(view);
    }
}

package app.ui.dialog4;

import android.view.View;

public class DialogButtonListener implements View.OnClickListener {

    public final OneButtonDialog dialog;
    public final View.OnClickListener listener;

    public DialogButtonListener(OneButtonDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        listener.onClick(v);
    }
}

package app.dialog;

import android.content.Context;

/** The two-button confirm dialog under the name some screens use: the same as ConfirmDialog2. */
public class ConfirmDialog extends ConfirmDialog2 {

    public ConfirmDialog(Context context) {
        super(context);
    }
}

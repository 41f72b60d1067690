/*
 * Closes the ImageOneButtonDialog when tapped, then calls the wrapped listener with the same view;
 * a null listener throws only after the dialog has closed.
 */
package app.ui.dialog4;

import android.view.View;

public class ImageDialogClickListener implements View.OnClickListener {
    public final ImageOneButtonDialog dialog;
    public final View.OnClickListener listener;

    public ImageDialogClickListener(ImageOneButtonDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        listener.onClick(v);
    }
}

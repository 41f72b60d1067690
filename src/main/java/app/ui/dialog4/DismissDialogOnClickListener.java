/*
 * Dismisses the given AlertDialogUiv3 on tap and then forwards the tapped view to the wrapped
 * listener, so that listener runs with the dialog already closed.
 */
package app.ui.dialog4;

import android.view.View;

public class DismissDialogOnClickListener implements View.OnClickListener {

        public final AlertDialogUiv3 dialog;
        public final View.OnClickListener listener;

        public DismissDialogOnClickListener(AlertDialogUiv3 dialog, View.OnClickListener listener) {
            this.dialog = dialog;
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            listener.onClick(v);
        }
    }

/*
 * Click listener whose onClick ignores the tapped view entirely.
 */
package app.api.listener;

import android.view.View;

public class ContinueDialogDismissListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}

/*
 * Click listener whose onClick does nothing with the tapped view.
 */
package app.api.listener;

import android.view.View;

public class ResendDialogDismissListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}

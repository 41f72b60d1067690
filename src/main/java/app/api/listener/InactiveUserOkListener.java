/*
 * Click listener with an empty body, used on the inactive-user dialog's button.
 */
package app.api.listener;

import android.view.View;

public class InactiveUserOkListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}

/*
 * Click listener with an empty body, used on the inactive-account dialog's button.
 */
package app.api.listener;

import android.view.View;

public class InactiveAccountOkListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}

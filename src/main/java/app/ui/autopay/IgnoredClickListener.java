/*
 * Click listener with an empty onClick, so clicks cause no action.
 */
package app.ui.autopay;

import android.view.View;

public class IgnoredClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}

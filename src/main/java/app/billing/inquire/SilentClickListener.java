/*
 * Clicks delivered to this listener are ignored; onClick is empty.
 */
package app.billing.inquire;

import android.view.View;

public class SilentClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}

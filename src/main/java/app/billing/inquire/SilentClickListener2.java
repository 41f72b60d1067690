/*
 * Click listener whose constructor and onClick both do nothing, for a required listener slot.
 */
package app.billing.inquire;

import android.view.View;

public class SilentClickListener2 implements View.OnClickListener {
    public SilentClickListener2() {
        // no-op
    }

    @Override
    public void onClick(View v) {
        // no-op
    }
}

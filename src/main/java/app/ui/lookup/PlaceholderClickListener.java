/*
 * Empty click listener whose onClick body holds no statements at all.
 */
package app.ui.lookup;

import android.view.View;

public class PlaceholderClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // No op
    }
}

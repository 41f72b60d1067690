package app.api.listener;

import android.view.View;

/**
 * Click listener whose onClick does nothing when the view is tapped.
 */
public class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}

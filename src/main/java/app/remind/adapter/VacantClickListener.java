package app.remind.adapter;

import android.view.View;

/**
 * Click handler with no effect, so a tap on the view does nothing.
 */
public class VacantClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}

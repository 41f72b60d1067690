/*
 * View.OnClickListener whose onClick has an empty body and ignores its view.
 */
package app.util2;

import android.view.View;

public class SeatChangeListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Không làm gì
    }
}

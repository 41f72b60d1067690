/*
 * Click handler whose onClick returns without any action.
 */
package app.transaction.history;

import android.view.View;

public class NoOpClickListenerD implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}

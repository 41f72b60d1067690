/*
 * Click handler whose onClick does nothing with the tap.
 */
package app.transaction.history;

import android.view.View;

public class NoOpClickListenerC implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}

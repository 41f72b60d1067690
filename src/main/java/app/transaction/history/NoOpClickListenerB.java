/*
 * Click handler whose onClick ignores the view and returns.
 */
package app.transaction.history;

import android.view.View;

public class NoOpClickListenerB implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}

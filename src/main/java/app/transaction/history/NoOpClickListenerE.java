/*
 * Click handler whose onClick leaves everything unchanged.
 */
package app.transaction.history;

import android.view.View;

public class NoOpClickListenerE implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}

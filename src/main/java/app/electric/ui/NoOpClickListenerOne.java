/*
 * Click listener whose onClick has an empty body, so clicks change nothing.
 */
package app.electric.ui;

import android.view.View;

public class NoOpClickListenerOne implements View.OnClickListener {
    @Override
    public void onClick(View v) {}
}

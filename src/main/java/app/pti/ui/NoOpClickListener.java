/*
 * Click listener whose onClick does nothing, for buttons that need a listener.
 */
package app.pti.ui;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener{
    @Override
    public void onClick(View v) {}
}

/*
 * Click listener whose onClick ignores the view and does nothing.
 */
package app.api.listener;

import android.view.View;

public class NoopClickListenerFour implements View.OnClickListener {
    @Override
    public void onClick(View v) {

    }
}

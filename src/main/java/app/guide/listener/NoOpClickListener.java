/*
 * A click listener that does nothing, for places that need a listener but no action.
 */
package app.guide.listener;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}

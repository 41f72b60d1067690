package app.transaction.history;

import android.view.View;

/**
 * Click listener that does nothing.
 */
public class NoOpClickListenerA implements View.OnClickListener {
    /**
     * Attaching this listener makes a view clickable, but clicks have no effect.
     */
    @Override
    public void onClick(View v) {

    }
}

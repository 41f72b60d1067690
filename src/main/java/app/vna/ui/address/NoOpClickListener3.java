package app.vna.ui.address;

import android.view.View;

/**
 * Listener that no operation on click.
 */
public class NoOpClickListener3 implements View.OnClickListener {

    /**
     * Setting this listener makes the view clickable, but taps have no effect.
     */
    @Override
    public void onClick(View v) {
        // ignore
    }
}

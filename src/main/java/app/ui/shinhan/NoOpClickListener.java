package app.ui.shinhan;

import android.view.View;

/**
 * Click listener that ignores every click.
 */
public class NoOpClickListener implements View.OnClickListener {
    /**
     * Registering this listener still makes the view clickable; the click event is simply dropped.
     */
    @Override
    public void onClick(View v) {
    }
}

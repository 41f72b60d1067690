/*
 * Listener for the over-limit dialog's button; its onClick is empty.
 */
package app.ui.electric;

import android.view.View;

public class OverLimitClickListener implements View.OnClickListener {
    @Override public void onClick(View v) {}
}

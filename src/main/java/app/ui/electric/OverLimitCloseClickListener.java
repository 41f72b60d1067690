/*
 * Listener used when the amount cannot be parsed; its onClick is empty.
 */
package app.ui.electric;

import android.view.View;

public class OverLimitCloseClickListener implements View.OnClickListener {
    @Override public void onClick(View v) {}
}

/*
 * Click listener whose handler is empty, so clicks trigger nothing.
 */
package app.api.listener;

import android.view.View;

public class NoActionClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}

/*
 * Empty click listener that the fragment passes to its unsupported-subscriber dialog.
 */
package app.pti.ui;

import android.view.View;

public class NoopClickListenerK implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}

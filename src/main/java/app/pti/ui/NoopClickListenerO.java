/*
 * Empty click listener given to the busy dialog when the verify response parses to null.
 */
package app.pti.ui;

import android.view.View;

public class NoopClickListenerO implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}

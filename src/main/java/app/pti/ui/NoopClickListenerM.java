/*
 * Empty click listener given to the dialog showing an inquiry error description.
 */
package app.pti.ui;

import android.view.View;

public class NoopClickListenerM implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}

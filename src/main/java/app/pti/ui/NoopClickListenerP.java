/*
 * Empty click listener given to the dialog shown when the bill amount is "0".
 */
package app.pti.ui;

import android.view.View;

public class NoopClickListenerP implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}

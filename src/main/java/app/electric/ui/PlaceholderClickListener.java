/*
 * Click listener with an empty body, given to a dialog's confirm button.
 */
package app.electric.ui;

import android.view.View;

public class PlaceholderClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {

    }
}

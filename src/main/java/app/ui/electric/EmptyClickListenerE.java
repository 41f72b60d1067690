/*
 * Click listener whose onClick does nothing when the view is clicked.
 */
package app.ui.electric;

import android.view.View;

public class EmptyClickListenerE implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}

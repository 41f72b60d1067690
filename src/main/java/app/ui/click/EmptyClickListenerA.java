/*
 * Click listener whose onClick does nothing when the view is clicked.
 */
package app.ui.click;

import android.view.View;

public class EmptyClickListenerA implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    }
}

/*
 * Click listener whose onClick does nothing with the clicked view.
 */
package app.remind.adapter;

import android.view.View;

public class PlaceholderClickListenerC0 implements View.OnClickListener {
    @Override
    public void onClick(View u) {
    }
}

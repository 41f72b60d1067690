/*
 * Click listener whose onClick returns at once without doing anything.
 */
package app.remind.adapter;

import android.view.View;

public class PlaceholderClickListenerB1 implements View.OnClickListener {
    @Override
    public void onClick(View u) {
    }
}

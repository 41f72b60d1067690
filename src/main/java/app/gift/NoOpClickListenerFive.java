/*
 * Click listener whose onClick has an empty body, so clicks have no effect.
 */
package app.gift;

import android.view.View;

public class NoOpClickListenerFive implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}

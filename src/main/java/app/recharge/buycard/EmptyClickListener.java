/*
 * Click listener with an empty onClick, so clicks are ignored.
 */
package app.recharge.buycard;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}

/*
 * Click listener that does nothing on click; PromotionFragment gives it to an error dialog's
 * confirm button.
 */
package app.gift;

import android.view.View;

public class NoOpClickListenerOne implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}

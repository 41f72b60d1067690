/*
 * Click listener whose onClick is empty; a click routed here performs no action.
 */
package app.payment.mytv.qr;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {

    }
}

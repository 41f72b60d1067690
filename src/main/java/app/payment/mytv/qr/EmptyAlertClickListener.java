/*
 * Click listener with an empty onClick, so a click through it does nothing.
 */
package app.payment.mytv.qr;

import android.view.View;

public class EmptyAlertClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {

    }
}

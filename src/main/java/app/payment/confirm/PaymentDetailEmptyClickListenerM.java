/*
 * Click listener with an empty onClick; clicks have no effect.
 */
package app.payment.confirm;

import android.view.View;

public class PaymentDetailEmptyClickListenerM implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}

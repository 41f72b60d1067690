/*
 * Click listener with an empty onClick, so a system error acknowledgement through it does nothing.
 */
package app.payment.mytv.qr;

import android.view.View;

public class SystemErrorClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {

    }
}

/*
 * Click listener with an empty onClick; acknowledging an error through it does nothing.
 */
package app.payment.mytv.qr;

import android.view.View;

public class ErrorAcknowledgeClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {

    }
}

/*
 * Click listener that ignores every click, because onClick has an empty body.
 */
package app.payment.mytv.qr;

import android.view.View;

public class EmptyClickI implements View.OnClickListener {
    public EmptyClickI() {
    }

    @Override
    public void onClick(View v) {
    }
}

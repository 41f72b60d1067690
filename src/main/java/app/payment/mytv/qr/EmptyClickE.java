/*
 * Click listener that ignores every click, because onClick has an empty body.
 */
package app.payment.mytv.qr;

import android.view.View;

public class EmptyClickE implements View.OnClickListener {
    public EmptyClickE() {
    }

    @Override
    public void onClick(View v) {
    }
}

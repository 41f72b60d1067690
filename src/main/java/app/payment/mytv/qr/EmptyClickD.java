/*
 * Click listener that ignores every click, because onClick has an empty body.
 */
package app.payment.mytv.qr;

import android.view.View;

public class EmptyClickD implements View.OnClickListener {
    public EmptyClickD() {
    }

    @Override
    public void onClick(View v) {
    }
}

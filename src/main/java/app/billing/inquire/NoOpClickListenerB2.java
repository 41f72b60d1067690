package app.billing.inquire;

import android.view.View;

/**
 * Sự kiện bấm rỗng, nó không làm gì cả!
 */
public class NoOpClickListenerB2 implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Không làm gì
    }

}

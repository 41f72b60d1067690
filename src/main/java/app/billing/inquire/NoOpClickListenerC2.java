package app.billing.inquire;

import android.view.View;

/**
 * Sự kiện bấm rỗng
 */
public class NoOpClickListenerC2 implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Không làm gì
    }

}

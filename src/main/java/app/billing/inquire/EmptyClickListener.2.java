package app.billing.inquire;

import android.view.View;

/**
 * Một sự kiện bấm rỗng
 */
public class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Rỗng
    }
}

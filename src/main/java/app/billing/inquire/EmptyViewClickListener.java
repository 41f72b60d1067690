package app.billing.inquire;

import android.view.View;

/**
 * Sự kiện bấm rỗng
 */
public class EmptyViewClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Nothing to do here
    }
}

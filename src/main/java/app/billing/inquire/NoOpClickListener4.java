package app.billing.inquire;

import android.view.View;

/**
 * Does nothing when clicked; fills a required OnClickListener slot.
 */
public class NoOpClickListener4 implements View.OnClickListener {
    public NoOpClickListener4() {
    }

    @Override
    public void onClick(View v) {
    }
}

package app.billing.inquire;

import android.view.View;

/**
 * View click listener with an empty onClick, so clicks have no effect.
 */
public class NoOpClickListener32 implements View.OnClickListener {
    public NoOpClickListener32() {
    }

    @Override
    public void onClick(View v) {
    }
}

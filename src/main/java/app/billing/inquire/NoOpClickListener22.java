package app.billing.inquire;

import android.view.View;

/**
 * Click listener that ignores every click, passed where one is required.
 */
public class NoOpClickListener22 implements View.OnClickListener {
    public NoOpClickListener22() {
    }

    @Override
    public void onClick(View v) {
    }
}

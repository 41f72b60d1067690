package app.remind.adapter;

import android.view.View;

/**
 * Click handler whose onClick is empty, so taps change nothing.
 */
public class VoidClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}

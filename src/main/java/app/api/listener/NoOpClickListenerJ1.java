/*
 * View click listener whose onClick ignores the tap and does nothing.
 */
package app.api.listener;

import android.view.View;

public class NoOpClickListenerJ1 implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}

/*
 * No-op click listener, set on the config-load failure dialog's confirm button.
 */
package app.electric.payment.step;

import android.view.View;

public class ReloadClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    }
}

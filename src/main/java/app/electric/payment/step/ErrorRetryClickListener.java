package app.electric.payment.step;

import android.view.View;

/**
 * No-op click listener, set on the no-network dialog's confirm button.
 */
public class ErrorRetryClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    }
}

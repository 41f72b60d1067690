package app.electric.payment.step;

import android.view.View;

/**
 * No-op click listener: clicks on the bound view have no effect.
 */
public class EmptyClickListenerG implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    }
}

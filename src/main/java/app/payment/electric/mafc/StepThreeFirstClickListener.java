/*
 * Click handler for the first limit dialog; its onClick does nothing.
 */
package app.payment.electric.mafc;

import android.view.View;

public class StepThreeFirstClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}

/*
 * Click handler for the exception-path limit dialog; its onClick does nothing.
 */
package app.payment.electric.mafc;

import android.view.View;

public class StepThreeSecondClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }
}

/*
 * Click listener whose onClick does nothing, used for the processing dialog's negative button.
 */
package app.gift;

import android.view.View;

public class ProcessingCancelClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {}
}

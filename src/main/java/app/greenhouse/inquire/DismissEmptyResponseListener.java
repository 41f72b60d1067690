/*
 * Click callback with an empty body, attached with the empty-reply system-error dialog in
 * GreenhouseInquireFragment.
 */
package app.greenhouse.inquire;

import android.view.View;

public class DismissEmptyResponseListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {

    }
}

/*
 * Click callback with an empty body, attached with the not-allowed dialog in
 * GreenhouseInquireFragment.
 */
package app.greenhouse.inquire;

import android.view.View;

public class DismissNotAllowedListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {

    }
}

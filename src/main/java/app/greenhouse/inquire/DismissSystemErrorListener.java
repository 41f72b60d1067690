/*
 * Click callback with an empty body, attached with the exception system-error dialog in
 * GreenhouseInquireFragment.
 */
package app.greenhouse.inquire;

import android.view.View;

public class DismissSystemErrorListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {

    }
}

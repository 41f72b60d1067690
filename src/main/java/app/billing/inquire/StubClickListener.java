/*
 * Click listener whose onClick performs no work when a view is clicked.
 */
package app.billing.inquire;

import android.view.View;

public class StubClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}

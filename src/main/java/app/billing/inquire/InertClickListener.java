/*
 * Click listener that swallows clicks: its onClick body is empty.
 */
package app.billing.inquire;

import android.view.View;

public class InertClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}

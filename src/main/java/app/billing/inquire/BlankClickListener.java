/*
 * Click listener that ignores every click; its onClick body is empty.
 */
package app.billing.inquire;

import android.view.View;

public class BlankClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}

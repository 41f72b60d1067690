/*
 * Click listener whose onClick does nothing; it is set on the dialog shown for an empty pack.
 */
package app.jalrilor.buy;

import android.view.View;

public class PhoneInvalidClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        return;
    }
}

/*
 * Click listener whose onClick does nothing; InquiryResultHandler passes it as a dialog's confirm
 * action.
 */
package app.util2;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {
    public EmptyClickListener() {
    }

    @Override
    public void onClick(View v) {
    }
}

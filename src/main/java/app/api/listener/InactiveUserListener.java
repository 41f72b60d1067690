package app.api.listener;

import android.view.View;

/** OK button of a recipient-lookup message: the dialog only closes. */
public class InactiveUserListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {

    }
}

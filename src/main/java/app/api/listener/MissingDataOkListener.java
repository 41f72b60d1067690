package app.api.listener;

import android.view.View;

/** Button of a transfer-lookup message: the dialog only closes. */
public class MissingDataOkListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {

    }
}

/*
 * Click callback used as the inner action of the offline dialog's confirm button on continue;
 * onClick performs no work.
 */
package app.lanritia.ui;

import android.view.View;

public class NetworkUnavailableListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {

    }
}

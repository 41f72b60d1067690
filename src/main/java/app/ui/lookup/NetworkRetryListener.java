/*
 * Click handler with an empty onClick, given to the no-network dialog's button.
 */
package app.ui.lookup;

import android.view.View;

public class NetworkRetryListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    }
}

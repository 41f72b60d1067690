/*
 * View.OnClickListener that does nothing when a click arrives.
 */
package app.wallet.history;

import android.view.View;

public class NullClickListener implements View.OnClickListener{
    @Override
    public void onClick(View v) {

    }
}

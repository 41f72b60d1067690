/*
 * No-op click listener: onClick has an empty body.
 */
package app.transaction.history;

import android.view.View;

public class SecondaryNoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}

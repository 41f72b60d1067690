/*
 * Click listener whose onClick does nothing with the clicked view.
 */
package app.wallet.history;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener
{

    public NoOpClickListener() {}

    @Override
    public void onClick(View v) {
    }
}

/*
 * Click listener whose onClick ignores every click it receives.
 */
package app.wallet.history;

import android.view.View;

public class DefaultClickListener implements View.OnClickListener{
    @Override
    public void onClick(View view) {

    }
}

/*
 * Click listener with an empty onClick, so a click performs no action.
 */
package app.wallet.history;

import android.view.View;

public class UnderstoodClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {

    }
}

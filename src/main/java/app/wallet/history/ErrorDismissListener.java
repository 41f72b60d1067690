/*
 * Click listener with an empty onClick body; a click runs no code.
 */
package app.wallet.history;

import android.view.View;

public class ErrorDismissListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    }
}

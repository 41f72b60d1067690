/*
 * Click listener whose onClick body is empty, so a click runs no code of its own.
 */
package app.loan.listeners;

import android.view.View;

public class DialogDismissClickListener implements View.OnClickListener{
    @Override
    public void onClick(View v) {

    }
}

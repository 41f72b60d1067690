/*
 * Implements a click listener whose onClick ignores the clicked view and does nothing.
 */
package app.billing.inquire;

import android.view.View;

public class InputCodeMissingClickListener implements View.OnClickListener
{
    @Override
    public void onClick(View v)
    {
    }
}

/*
 * Click listener whose handler body is empty, so a click changes nothing.
 */
package app.remind.adapter;

import android.view.View;

public class EmptyClickListener35 implements View.OnClickListener
{
    public EmptyClickListener35()
    {

    }

    @Override
    public void onClick(View v)
    {
        // do nothing
    }
}

/*
 * Click listener with an empty handler, so clicks do nothing.
 */
package app.remind.adapter;

import android.view.View;

public class EmptyClickListener31 implements View.OnClickListener
{
    public EmptyClickListener31()
    {
    }

    @Override
    public void onClick(View v)
    {
    }
}

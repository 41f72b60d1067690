/*
 * Click listener with an empty handler, so clicks do nothing.
 */
package app.remind.adapter;

import android.view.View;

public class EmptyClickListener15 implements View.OnClickListener
{
    public EmptyClickListener15()
    {
    }

    @Override
    public void onClick(View v)
    {
    }
}

/*
 * Click listener with an empty handler, so clicks do nothing.
 */
package app.remind.adapter;

import android.view.View;

public class EmptyClickListener05 implements View.OnClickListener
{
    public EmptyClickListener05()
    {
    }

    @Override
    public void onClick(View v)
    {
    }
}

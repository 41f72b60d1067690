/*
 * Click listener with an explicit no-argument constructor and an empty onClick.
 */
package app.ui.autopay;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener
{
    public EmptyClickListener() {
    }

    @Override
    public void onClick(View view) {
    }
}

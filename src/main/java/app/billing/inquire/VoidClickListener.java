/*
 * Empty View.OnClickListener; clicking a view that uses it has no effect.
 */
package app.billing.inquire;

import android.view.View;

public class VoidClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}

/*
 * Click listener that ignores clicks, for views that need a listener but no reaction.
 */
package app.electric.payment;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
    }
}

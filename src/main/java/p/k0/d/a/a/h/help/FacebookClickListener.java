/*
 * Click listener set on the help screen's Facebook text view; it adds no behaviour of its own.
 */
package p.k0.d.a.a.h.help;

import android.view.View;

public class FacebookClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // Intentionally does nothing.
    }
}

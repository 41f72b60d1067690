/*
 * Stateless View.OnClickListener with an empty body, for clicks needing no action.
 */
package app.util2;

import android.view.View;

public class BillNoOpClick28 implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Không làm gì
    }
}

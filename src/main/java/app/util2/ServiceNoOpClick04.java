/*
 * Stateless click listener whose onClick body is empty, for no-action clicks.
 */
package app.util2;

import android.view.View;

public class ServiceNoOpClick04 implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Không làm gì
    }
}

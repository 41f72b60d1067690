/*
 * Click listener whose onClick does nothing; it is set on the system-error dialog for a null
 * failure reply.
 */
package app.jalrilor.buy;

import android.view.View;

public class SystemErrorClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        return;
    }
}

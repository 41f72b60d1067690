/*
 * Click listener whose onClick does nothing; it is set on the dialog for a non-null failure reply.
 */
package app.jalrilor.buy;

import android.view.View;

public class ServiceErrorClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        return;
    }
}

/*
 * A click listener with an empty onClick, given to ResponsePresenter's failure dialog.
 */
package app.jalrilor.buy;

import android.view.View;

public class FailureClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}

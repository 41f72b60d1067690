/*
 * A click listener with an empty onClick, given to the step-two dialog shown when no package is
 * chosen.
 */
package app.jalrilor.buy;

import android.view.View;

public class PackageRequiredClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}

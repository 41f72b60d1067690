/*
 * Click listener that ignores clicks; its handler has no body.
 */
package app.electric.ui;

import android.view.View;

public class IdleClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    }
}

/*
 * Click handler with an empty body, so clicking its view has no effect.
 */
package app.remind.ui;

import android.view.View;

public class NoOpClickListenerR implements View.OnClickListener {
    @Override
    public void onClick(View v) {

    }
}

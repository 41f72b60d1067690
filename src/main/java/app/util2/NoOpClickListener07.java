/*
 * Click listener that ignores every click; onClick has an empty body.
 */
package app.util2;

import android.view.View;

public class NoOpClickListener07 implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}

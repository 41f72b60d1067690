/*
 * Click listener that does nothing on click, because its body is empty.
 */
package app.ui.autopay;

import android.view.View;

public class NullClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}

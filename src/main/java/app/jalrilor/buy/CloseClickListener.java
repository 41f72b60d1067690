/*
 * Click listener with an empty onClick; the parse-error dialog in BankConfigCallback wraps it.
 */
package app.jalrilor.buy;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}

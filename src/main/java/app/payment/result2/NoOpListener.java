/*
 * Dialog button action whose onClick has no effect at all.
 */
package app.payment.result2;

import app.dialog.MessageDialog.OnButtonClickListener;

public class NoOpListener implements OnButtonClickListener {
    @Override
    public void onClick() {
        // Intentionally does nothing.
    }
}

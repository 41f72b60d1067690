/*
 * Empty callback; the signed-out lucky-draw dialog button uses it.
 */
package app.daterange.picker;

import app.callback.ActionCallback;

public class LuckyDrawCloseAction implements ActionCallback {

    @Override
    public void onAction() {
        // Do nothing
    }
}

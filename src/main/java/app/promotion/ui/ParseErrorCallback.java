/*
 * Empty action, handed to the button listener of the unparsable-reply error dialog.
 */
package app.promotion.ui;

import app.callback.ActionCallback;
public class ParseErrorCallback implements ActionCallback {
    @Override
    public void onAction() {

    }
}

/*
 * Empty callback given to the OK-button listener of the error-code dialog.
 */
package app.booking.hotline;

public class CheckQrErrorAction implements app.callback.ActionCallback {
    @Override
    public void onAction() {

    }
}

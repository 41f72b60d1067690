/*
 * Empty callback given to the OK-button listener of the exception dialog.
 */
package app.booking.hotline;

public class CheckQrExceptionAction implements app.callback.ActionCallback {
    @Override
    public void onAction() {

    }
}

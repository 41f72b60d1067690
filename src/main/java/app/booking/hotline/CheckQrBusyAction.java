/*
 * Empty callback given to the OK-button listener of the busy-response dialog.
 */
package app.booking.hotline;

public class CheckQrBusyAction implements app.callback.ActionCallback {
    @Override
    public void onAction() {

    }
}

/*
 * Empty callback given to the OK-button listener when the inquiry lacks a response code.
 */
package app.booking.hotline;

public class InquireNullResponseAction implements app.callback.ActionCallback {
    @Override
    public void onAction() {

    }
}

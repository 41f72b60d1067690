/*
 * Empty callback given to the OK-button listener for an empty inquiry response.
 */
package app.booking.hotline;

public class InquireEmptyResponseAction implements app.callback.ActionCallback {
    @Override
    public void onAction() {

    }
}

/*
 * Action callback whose onAction has an empty body and does nothing.
 */
package app.booking.ui;

public class IgnoreCallback implements app.callback.ActionCallback {
    @Override
    public void onAction() {

    }
}

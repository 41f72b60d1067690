/*
 * ActionCallback whose action does nothing at all.
 */
package app.recharge.buycard;

public class NoOpProgressCallback implements app.callback.ActionCallback {
    @Override
    public void onAction() { }
}

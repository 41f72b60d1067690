/*
 * Action callback whose onAction is empty, so firing it has no effect.
 */
package app.electric.payment.step;

public class NoOpCallbackB implements app.callback.ActionCallback {
    @Override
    public void onAction() {

    }
}

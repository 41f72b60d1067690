package app.electric.payment.step;

/**
 * No-op action callback: firing it has no effect at all.
 */
public class EmptyCallbackI implements app.callback.ActionCallback {

    @Override
    public void onAction() {
    }
}

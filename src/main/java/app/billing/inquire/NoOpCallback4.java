package app.billing.inquire;

/**
 * Empty ActionCallback: firing it has no effect, for places that require one.
 */
public class NoOpCallback4 implements app.callback.ActionCallback {
    public NoOpCallback4() {
    }

    @Override
    public void onAction() {
    }
}

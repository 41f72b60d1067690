package app.billing.inquire;

/**
 * Action callback whose onAction does nothing, for dialogs that need a handler.
 */
public class NoOpCallback22 implements app.callback.ActionCallback {
    public NoOpCallback22() {
    }

    @Override
    public void onAction() {
    }
}

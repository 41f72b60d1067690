package app.dialog.listener;

/**
 * A dialog button action that leaves the screen: goBack(). Usable wherever an
 * app.callback.ActionCallback is taken.
 */
public interface ActionCallback extends app.callback.ActionCallback {
    void goBack();

    @Override
    default void onAction() {
        goBack();
    }
}

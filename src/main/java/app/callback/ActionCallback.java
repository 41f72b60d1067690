package app.callback;

/**
 * An action run when a dialog button is pressed (confirm, go home, finish ...).
 */
public interface ActionCallback {
    void onAction();
}

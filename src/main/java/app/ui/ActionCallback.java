/*
 * Two-outcome callback; the dialog and click listeners call onCancel or onConfirm.
 */
package app.ui;

public interface ActionCallback {
    void onCancel();

    void onConfirm();
}

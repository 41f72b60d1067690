/*
 * Two-method callback that reports a confirm or a cancel outcome, with no payload.
 */
package app.ui.callback;

public interface ConfirmListener {
    void onConfirm();
    void onCancel();
}

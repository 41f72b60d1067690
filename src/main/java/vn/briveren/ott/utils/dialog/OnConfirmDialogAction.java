/*
 * Callback for confirm dialogs; onCancel is optional and does nothing by default.
 */
package vn.briveren.ott.utils.dialog;

public interface OnConfirmDialogAction {
    void onAccept();

    default void onCancel() {}
}

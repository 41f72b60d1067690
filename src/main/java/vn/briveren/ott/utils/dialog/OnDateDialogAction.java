/*
 * Callback for date dialogs; implementers must handle both accept and cancel.
 */
package vn.briveren.ott.utils.dialog;

public interface OnDateDialogAction {
    void onAccept();

    void onCancel();
}

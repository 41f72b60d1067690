/*
 * Callback for edit dialogs that receives the edited string or a cancel.
 */
package vn.briveren.ott.utils.dialog;

public interface OnEditDialogAction {
    void onEdited(String string);

    void onCancel();
}

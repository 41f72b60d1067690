/*
 * Callback that NotificationDialog invokes when its close button is pressed.
 */
package vn.briveren.ott.utils.dialog;

public interface OnNotificationDialogAction {
    void onAccept();
}

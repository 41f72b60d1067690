/*
 * Callback told which dialog's button was tapped.
 */
package app.ui.dialog3;

public interface DialogButtonCallback {
    void onButtonClick(TwoButtonDialog dialog);
}

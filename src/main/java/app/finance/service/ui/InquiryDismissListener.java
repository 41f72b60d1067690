/*
 * Click callback for the OK button of the shared notice dialog; its action does nothing.
 */
package app.finance.service.ui;

public class InquiryDismissListener implements app.callback.ActionCallback {

    @Override
    public void onAction() {
    }
}

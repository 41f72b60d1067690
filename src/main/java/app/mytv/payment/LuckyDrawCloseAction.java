/*
 * Empty action for the lucky-draw dialog's OK button when logged out.
 */
package app.mytv.payment;

public class LuckyDrawCloseAction implements app.callback.ActionCallback {

    @Override
    public void onAction() {

    }
}

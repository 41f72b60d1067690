/*
 * An action callback with an empty onAction, used by the no-network dialog's button.
 */
package app.mytv.payment;

public class NetworkDismissAction implements app.callback.ActionCallback
{
    @Override
    public void onAction()
    {
    }

}

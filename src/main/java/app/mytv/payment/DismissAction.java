/*
 * An action callback whose onAction does nothing when a dialog button runs it.
 */
package app.mytv.payment;

public class DismissAction implements app.callback.ActionCallback
{
    public DismissAction()
    {
    }

    @Override
    public void onAction()
    {
    }
}

package app.mytv.payment;

/**
 * No-op callback where an action is required; clicking does nothing extra.
 */
public class DismissAction implements p.f.a.a.k.a
{
    public DismissAction()
    {
    }

    @Override
    public void a()
    {
    }
}

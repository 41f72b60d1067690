package app.mytv.payment;

/**
 * No-op callback for the network dialog's button; clicking does nothing extra.
 */
public class NetworkDismissAction implements p.f.a.a.k.a
{
    @Override
    public void a()
    {
    }

}

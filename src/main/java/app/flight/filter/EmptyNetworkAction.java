package app.flight.filter;

/**
 * Dialog callback whose a() does nothing, for the no-network dialog's button.
 */
public class EmptyNetworkAction implements p.f.a.a.k.a {
    public EmptyNetworkAction() {
    }

    @Override
    public void a() {
    }
}

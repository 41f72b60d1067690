package app.booking.hotline;

/**
 * Empty callback for the busy dialog after an empty check response.
 */
public class CheckQrBusyAction implements p.f.a.a.k.a {
    @Override
    public void a() {

    }
}

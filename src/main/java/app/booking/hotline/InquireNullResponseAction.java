package app.booking.hotline;

/**
 * Empty callback for the busy dialog when no response code arrives.
 */
public class InquireNullResponseAction implements p.f.a.a.k.a {
    @Override
    public void a() {

    }
}

package app.booking.hotline;

/**
 * Empty callback for the busy dialog after an empty inquiry response.
 */
public class InquireEmptyResponseAction implements p.f.a.a.k.a {
    @Override
    public void a() {

    }
}

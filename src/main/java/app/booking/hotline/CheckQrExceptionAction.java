package app.booking.hotline;

/**
 * Empty callback for the dialog shown when the QR check throws.
 */
public class CheckQrExceptionAction implements p.f.a.a.k.a {
    @Override
    public void a() {

    }
}

package app.booking.hotline;

/**
 * Empty callback for the QR check error dialog's button; runs nothing.
 */
public class CheckQrErrorAction implements p.f.a.a.k.a {
    @Override
    public void a() {

    }
}

package app.booking.hotline;

/**
 * Empty callback for the login prompt's skip button; runs no code.
 */
public class LoginPromptDismissAction implements p.f.a.a.k.a {
    @Override
    public void a() {

    }
}

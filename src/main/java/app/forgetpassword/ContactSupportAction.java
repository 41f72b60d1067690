package app.forgetpassword;

/**
 * No-op callback for dialog buttons that should run nothing extra.
 */
public class ContactSupportAction implements p.f.a.a.k.a {
    @Override
    public void a() {
        // Intentionally does nothing
    }
}

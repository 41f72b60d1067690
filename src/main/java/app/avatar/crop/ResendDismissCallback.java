package app.avatar.crop;

/**
 * Empty body: nothing happens when this callback fires after the network warning.
 */
public class ResendDismissCallback implements p.f.a.a.k.a {

    @Override
    public void a() {
    }
}

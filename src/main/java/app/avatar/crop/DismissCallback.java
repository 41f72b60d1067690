package app.avatar.crop;

/**
 * Empty body: nothing happens when this callback fires after the error dialog.
 */
public class DismissCallback implements p.f.a.a.k.a {
	@Override
	public void a() {
	}
}

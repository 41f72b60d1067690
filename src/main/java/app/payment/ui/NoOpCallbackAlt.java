package app.payment.ui;

/**
 * a() has no effect, so passing this leaves the caller's flow unchanged.
 */
public class NoOpCallbackAlt implements p.f.a.a.k.a {
	@Override
	public void a() {
		// do nothing
	}
}

package app.payment;

/**
 * Empty callback, so the offline dialog's OK button adds no extra action.
 */
public class NetworkDismissListener implements p.f.a.a.k.a {
	@Override
	public void a() {
	}
}

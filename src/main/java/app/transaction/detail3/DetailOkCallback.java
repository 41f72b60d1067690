package app.transaction.detail3;

/**
 * No-op action for the OK button of the at-least-one dialog.
 */
public class DetailOkCallback implements p.f.a.a.k.a {

	public DetailOkCallback() { }

	@Override
	public void a() { }

}

package app.transaction.detail3;

/**
 * No-op OK action for the lucky draw dialog when logged out.
 */
public class LuckyDrawDismissCallback implements p.f.a.a.k.a {

	@Override
	public void a() {
		// Do nothing
	}

}

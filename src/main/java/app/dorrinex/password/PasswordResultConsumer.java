package app.dorrinex.password;

import app.core.address.IdentifyResult;

import w.b.v.c;

/**
 * Pushes a successful password change result to the presenter's view.
 */
public final class PasswordResultConsumer implements c {
	private final PasswordPresenterImpl presenter;

	@Override
	public final void accept(Object repository) {
		PasswordPresenterImpl presenter = this.presenter;
		// presenter.view must be assigned before the stream emits, and the emitted value must be
		// an IdentifyResult.
		presenter.view.showSuccess((IdentifyResult)repository);
	}

	public PasswordResultConsumer(PasswordPresenterImpl presenter) {
		this.presenter = presenter;
	}
}

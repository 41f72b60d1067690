package app.dorrinex.password;

import app.core.address.IdentifyResult;

import io.reactivex.functions.Consumer;

/**
 * RxJava consumer for a password change. It casts each emitted item to an IdentifyResult and
 * passes it to the view's showSuccess; the presenter's view must already be set.
 */
public final class PasswordResultConsumer implements Consumer {
	private final PasswordPresenterImpl presenter;

	@Override
	public final void accept(Object repository) {
		PasswordPresenterImpl presenter = this.presenter;
		presenter.view.showSuccess((IdentifyResult)repository);
	}

	public PasswordResultConsumer(PasswordPresenterImpl presenter) {
		this.presenter = presenter;
	}
}

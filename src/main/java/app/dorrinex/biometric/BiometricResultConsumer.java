package app.dorrinex.biometric;

import app.core.address.IdentifyResult;

import io.reactivex.functions.Consumer;

/**
 * RxJava consumer for the password check. It casts each emitted item to an IdentifyResult and
 * shows it on the presenter's view, which must already be set.
 */
public final class BiometricResultConsumer implements Consumer {
	private final BiometricPresenterImpl presenter;

	@Override
	public final void accept(Object repository) {
		BiometricPresenterImpl presenter = this.presenter;
		presenter.view.showResult((IdentifyResult)repository);
	}

	public BiometricResultConsumer(BiometricPresenterImpl presenter) {
		this.presenter = presenter;
	}

}

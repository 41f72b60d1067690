package app.core.address;

import io.reactivex.functions.Consumer;

/**
 * RxJava consumer that casts each emitted item to an IdentifyResult and passes it to the
 * presenter's view, which must already be set.
 */
public final class IdentifyResultConsumer implements Consumer {
	private final IdentifyPresenterImpl presenter;

	@Override
	public final void accept(Object repository) {
		IdentifyPresenterImpl presenter = this.presenter;
		presenter.view.showResult((IdentifyResult)repository);
	}

	public IdentifyResultConsumer(IdentifyPresenterImpl presenter) {
		this.presenter = presenter;
	}

}

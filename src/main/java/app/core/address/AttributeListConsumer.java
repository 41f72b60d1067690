/*
 * Hands each list of identity attributes received from an RxJava stream to the presenter's view.
 * The view is read at call time, so it must already be attached.
 */
package app.core.address;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class AttributeListConsumer implements Consumer {
	private final IdentifyPresenterImpl presenter;

	@Override
	public final void accept(Object repository) {
		IdentifyPresenterImpl presenter = this.presenter;
		// A raw cast: an item that is not a List fails here with ClassCastException.
		presenter.view.showAttributes((List)repository);
	}

	public AttributeListConsumer(IdentifyPresenterImpl presenter) {
		this.presenter = presenter;
	}
}

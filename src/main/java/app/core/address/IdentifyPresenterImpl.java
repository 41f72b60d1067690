/*
 * Identify presenter that holds its interactor and the province data source. The view is assigned
 * from outside after construction.
 */
package app.core.address;

import app.core.address.location.ProvinceDataSource;

public class IdentifyPresenterImpl implements IdentifyPresenter {
    public IdentifyInteractor interactor;
    public ProvinceDataSource options;
    /**
     * Starts as null; consumers and the error handlers dereference it, so it must be set first.
     */
    public IdentifyView view;

    public IdentifyPresenterImpl(IdentifyInteractor interactor, ProvinceDataSource options) {
        this.interactor = interactor;
        this.options = options;
    }
    /**
     * Shows the throwable's message, which may be null, as the view's error text.
     */
    public final void onError(Throwable view) {
        this.view.showError(view.getMessage());
    }

    public final void onFailure(Throwable view) {
        this.view.showError(view.getMessage());
    }

}

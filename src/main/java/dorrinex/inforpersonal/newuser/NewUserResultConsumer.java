/*
 * RxJava success callback for the new-user flow: it casts each value to IdentifyResult and shows
 * it through the presenter's view.
 */
package dorrinex.inforpersonal.newuser;

import app.core.address.IdentifyResult;
import io.reactivex.functions.Consumer;

public final class NewUserResultConsumer implements Consumer {
    private final NewUserPresenterImpl presenter;

    @Override
    public final void accept(Object value) {
        NewUserPresenterImpl newUserPresenterImpl = this.presenter;
        IdentifyResult identifyResult = (IdentifyResult) value;
        // The presenter's view is read at delivery time, so it must already be set.
        newUserPresenterImpl.view.showResult(identifyResult);
    }

    public NewUserResultConsumer(NewUserPresenterImpl presenter) {
        this.presenter = presenter;
    }
}

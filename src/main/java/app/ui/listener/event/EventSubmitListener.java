/*
 * Confirm-dialog listener that sends a RequestEvent carrying the eventModel id and the AppSession
 * user name through eventViewModel.loadCareEvent.
 */
package app.ui.listener.event;

import com.briveren.tnvn.model.request.RequestEvent;
import com.briveren.tnvn.ui.activity.event.CuocThiDangDienRa1Activity;

import app.ui.callback.ConfirmListener;
import app.dialog.AppSession;

public class EventSubmitListener implements ConfirmListener {
    public final CuocThiDangDienRa1Activity activity;

    public EventSubmitListener(CuocThiDangDienRa1Activity activity) { this.activity = activity; }

    @Override public void onCancel() {}

    @Override
    public void onConfirm() {
        // This needs a view model and a non-empty loginToken; the status is left unset, which is
        // what sets this request apart from the status "1" request in EventSetStatusListener.
        if (activity.eventViewModel != null && AppSession.loginToken.length() > 0) {
            RequestEvent requestEvent = new RequestEvent();
            requestEvent.setId(activity.eventModel.getId());
            requestEvent.setUserName(AppSession.currentUser.getUserName());
            activity.eventViewModel.loadCareEvent(requestEvent);
        }
    }
}

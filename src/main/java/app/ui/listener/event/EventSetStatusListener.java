/*
 * On confirm, builds a RequestEvent with the activity's eventModel id, status "1" and the
 * AppSession user name, then sends it through eventViewModel.loadCareEvent; unlike
 * EventSubmitListener it does not check loginToken, and a null view model skips everything.
 */
package app.ui.listener.event;

import com.briveren.tnvn.model.request.RequestEvent;
import com.briveren.tnvn.ui.activity.event.CuocThiDangDienRa1Activity;

import app.ui.callback.ConfirmListener;
import app.dialog.AppSession;

public class EventSetStatusListener implements ConfirmListener {
    public final CuocThiDangDienRa1Activity activity;

    public EventSetStatusListener(CuocThiDangDienRa1Activity activity) { this.activity = activity; }

    @Override public void onCancel() {}

    @Override
    public void onConfirm() {
        if (activity.eventViewModel != null) {
            RequestEvent requestEvent = new RequestEvent();
            requestEvent.setId(activity.eventModel.getId());
            requestEvent.setStatus("1");
            requestEvent.setUserName(AppSession.currentUser.getUserName());
            activity.eventViewModel.loadCareEvent(requestEvent);
        }
    }
}

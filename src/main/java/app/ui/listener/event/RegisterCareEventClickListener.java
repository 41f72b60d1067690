/*
 * Handles a click on the running-contest screen in three ways, checked in order: when
 * checkLoggedIn returns true it goes to main; with a non-empty login token it sends a request with
 * status "2"; otherwise it posts an IntHolder on the default EventBus and closes the screen.
 */
package app.ui.listener.event;

import android.view.View;

import com.briveren.tnvn.model.request.RequestEvent;
import com.briveren.tnvn.ui.activity.event.CuocThiDangDienRa1Activity;

import org.greenrobot.eventbus.EventBus;

import app.dialog.AppSession;
import app.dialog.DebouncedClickListener;
import app.dialog.IntHolder;

/**
 * Nếu đã đăng nhập và chưa quan tâm, gửi yêu cầu với status "2"; nếu chưa đăng nhập thì
 * gửi IntHolder rồi đóng màn hình.
 */
public class RegisterCareEventClickListener extends DebouncedClickListener {

    public final CuocThiDangDienRa1Activity activity;

    public RegisterCareEventClickListener(CuocThiDangDienRa1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // This check runs before the token check, so when it returns true no request is sent.
        if (CuocThiDangDienRa1Activity.checkLoggedIn(activity)) {
            activity.goToMain();
        } else {
            if (AppSession.loginToken.length() > 0) {
                // Only a null or "0" isCare value sends the request; any other value makes the
                // click do nothing.
                if (activity.eventModel.getIsCare() == null ||
                        (activity.eventModel.getIsCare() != null && activity.eventModel.getIsCare().equals("0"))) {
                    RequestEvent requestEvent = new RequestEvent();
                    requestEvent.setId(activity.eventModel.getId());
                    requestEvent.setStatus("2");
                    requestEvent.setUserName(AppSession.currentUser.getUserName());
                    // The request goes through eventViewModel, not viewModel as on the
                    // upcoming-contest screen.
                    activity.eventViewModel.loadCareEvent(requestEvent);
                }
            } else {
                // Posts 103 when openFromHome is "1" and 199 for null or any other value.
                if (activity.eventModel.getOpenFromHome() != null && activity.eventModel.getOpenFromHome().equals("1")) {
                    EventBus.getDefault().post(new IntHolder(103));
                } else {
                    EventBus.getDefault().post(new IntHolder(199));
                }
                // Runs after either post, so the screen always closes on this branch.
                activity.finish();
            }
        }
    }
}

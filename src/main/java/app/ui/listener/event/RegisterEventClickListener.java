package app.ui.listener.event;

import android.view.View;

import com.briveren.tnvn.model.request.RequestEvent;
import com.briveren.tnvn.ui.activity.event.ChiTietCuocThiSapDienRa1Activity;

import org.greenrobot.eventbus.EventBus;

import app.dialog.AppSession;
import app.dialog.DebouncedClickListener;
import app.dialog.IntHolder;

/**
 * Xử lý click trên màn hình chi tiết cuộc thi sắp diễn ra: nếu đã đăng nhập và chưa quan tâm
 * thì gửi yêu cầu với status "1"; nếu chưa đăng nhập thì gửi IntHolder rồi đóng màn hình.
 */
public class RegisterEventClickListener extends DebouncedClickListener {

    public final ChiTietCuocThiSapDienRa1Activity activity;

    public RegisterEventClickListener(ChiTietCuocThiSapDienRa1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // A true result from isActivityLoggedIn goes to the main screen and skips every check
        // below.
        if (ChiTietCuocThiSapDienRa1Activity.isActivityLoggedIn(activity)) {
            activity.goToMainActivity();
            return;
        }
        if (AppSession.loginToken.length() > 0 ) {
            // Only an isCare of null or "0" sends the request; any other value makes the click do
            // nothing. Status "1" here differs from the "2" used by
            // RegisterCareEventClickListener.
            if (activity.eventModel.getIsCare() == null ||
                    (activity.eventModel.getIsCare() != null && activity.eventModel.getIsCare().equals("0"))) {
                RequestEvent requestEvent = new RequestEvent();
                requestEvent.setId(activity.eventModel.getId());
                requestEvent.setStatus("1");
                requestEvent.setUserName(AppSession.currentUser.getUserName());
                activity.viewModel.loadCareEvent(requestEvent);
            }
        } else {
            // The code is 103 when openFromHome is "1", else 199. The screen is finished in both
            // branches.
            if (activity.eventModel.getOpenFromHome() != null && activity.eventModel.getOpenFromHome().equals("1")) {
                EventBus.getDefault().post(new IntHolder(103));
            } else {
                EventBus.getDefault().post(new IntHolder(199));
            }
            activity.finish();
        }
    }
}

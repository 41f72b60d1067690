package app.ui.listener.event;

import com.briveren.tnvn.model.request.RequestEvent;
import com.briveren.tnvn.ui.activity.event.ChiTietCuocThiSapDienRa1Activity;

import app.dialog.AppSession;
import app.ui.callback.ConfirmListener;

/**
 * Khi onCancel được gọi và người dùng đã đăng nhập, gửi yêu cầu (không kèm status)
 * cho cuộc thi qua viewModel.submitRequest.
 */
public class CancelEventCallback implements ConfirmListener {

    public final ChiTietCuocThiSapDienRa1Activity activity;

    public CancelEventCallback(ChiTietCuocThiSapDienRa1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Không áp dụng
    }

    @Override
    public void onCancel() {
        if (activity.viewModel != null && AppSession.loginToken.length() > 0) {
            RequestEvent requestEvent = new RequestEvent();
            requestEvent.setId(activity.eventModel.getId());
            requestEvent.setUserName(AppSession.currentUser.getUserName());
            activity.viewModel.submitRequest(requestEvent);
        }
    }
}

package app.ui.listener.event;

import com.briveren.tnvn.ui.activity.event.ChiTietCuocThiDaKetThucActivity;

import app.ui.callback.ConfirmListener;
import app.viewmodel.EventViewModel2;

/**
 * Callback cho màn hình cuộc thi đã kết thúc.
 * Khi onCancel được gọi, gọi viewModel.loadEventSubmissionsPage với cuộc thi hiện tại (nếu có viewModel).
 */
public class EndedEventCallback implements ConfirmListener {

    public final ChiTietCuocThiDaKetThucActivity activity;

    public EndedEventCallback(ChiTietCuocThiDaKetThucActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Không áp dụng
    }

    @Override
    public void onCancel() {
        EventViewModel2 viewModel = activity.viewModel;
        if (viewModel != null) {
            viewModel.loadEventSubmissionsPage(activity.event);
        }
    }
}

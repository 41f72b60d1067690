package app.ui.listener.event;

import android.content.Intent;
import android.view.View;

import com.briveren.tnvn.ui.activity.event.CuocThiDangDienRa1Activity;
import com.briveren.tnvn.ui.activity.event.ProfilePaperSubmissionActivity;

import org.greenrobot.eventbus.EventBus;

import app.dialog.AppSession;
import app.dialog.DebouncedClickListener;
import app.dialog.IntHolder;

/**
 * Mở giao diện nộp bài (ProfilePaperSubmissionActivity).
 * Quy trình kiểm tra:
 * 1) Nếu isActivityLoggedIn trả về true thì gọi goToMain.
 * 2) Nếu user đã đăng nhập (AppSession.loginToken khác rỗng):
 *      - kiểm tra statusSubmit trong eventModel; nếu bằng "0" thì mở trang submission.
 * 3) Nếu user không đăng nhập (AppSession.loginToken rỗng):
 *      - gửi IntHolder (103 nếu openFromHome bằng "1", ngược lại 199),
 *        sau đó finish Activity hiện tại.
 *
 * Lưu ý:
 * - eventModel.getStatusSubmit() là chuỗi; ta so sánh với "0" để cho phép nộp.
 */
public class OpenSubmissionClickListener extends DebouncedClickListener {
    public final CuocThiDangDienRa1Activity activity;

    public OpenSubmissionClickListener(CuocThiDangDienRa1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (CuocThiDangDienRa1Activity.checkLoggedIn(activity)) {
            activity.goToMain();
        } else {
            if (AppSession.loginToken.length() > 0) {
                // When the user is logged in but statusSubmit is null or not "0", the click does
                // nothing and shows no message.
                if (activity.eventModel.getStatusSubmit() != null && activity.eventModel.getStatusSubmit().equals("0")) {
                    Intent i = new Intent(activity, ProfilePaperSubmissionActivity.class);
                    // The whole eventModel travels under "KEY_EVENT_MODEL_SUBMISSION", so renaming
                    // the key on one side breaks the hand-off.
                    i.putExtra("KEY_EVENT_MODEL_SUBMISSION", activity.eventModel);
                    activity.startActivity(i);
                }
            } else {
                if (activity.eventModel.getOpenFromHome() != null && activity.eventModel.getOpenFromHome().equals("1")) {
                    EventBus.getDefault().post(new IntHolder(103));
                } else {
                    EventBus.getDefault().post(new IntHolder(199));
                }
                activity.finish();
            }
        }
    }
}

/*
 * Receives the loaded event for the submission voting screen, derives its statusEvent from its
 * type, and stores it on the activity. It then reloads the current submission if one is set, and
 * fills the vote and share points in both the point layout and the view model from the event's
 * point settings, falling back to "+0" and "0".
 */
package app.ui.listener.event;

import android.widget.TextView;

import com.briveren.tnvn.model.EventModel;
import com.briveren.tnvn.model.response.PointSettingModel;
import com.briveren.tnvn.model.response.ResponseOneEvent;
import com.briveren.tnvn.model.response.SubmissionModel;
import com.briveren.tnvn.ui.activity.event.SubmissionVotingActivity;

import org.apache.commons.lang3.StringUtils;

import androidx.lifecycle.Observer;

import java.util.List;

import app.util.AppHelper;

/**
 * Callback nhận kết quả khi tải thông tin một cuộc thi để bình chọn bài nộp.
 * Logic:
 *  - Chỉ xử lý khi status == 1 và data != null
 *  - Dựa vào trường type để đặt statusEvent:
 *      * "0" -> statusEvent = "1"
 *      * "1" -> statusEvent = "2"
 *      * "2" -> statusEvent = "3"
 *      * Khác -> statusEvent = "0"
 *  - Cập nhật activity.event và nếu có submission thì gọi viewModel.loadSubmission.
 *  - Nếu có ít nhất 2 pointSettings: lấy điểm cho actionType "1" (pointVote) và "2" (pointShare);
 *    ngược lại hiển thị "+0" cho cả hai.
 */
public class SubmissionVotingResponseCallback implements Observer {
    public final SubmissionVotingActivity activity;

    public SubmissionVotingResponseCallback(SubmissionVotingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        // Any value that is not a ResponseOneEvent makes this cast throw ClassCastException.
        ResponseOneEvent event = (ResponseOneEvent) o;
        // Any other status, or null data, leaves the activity unchanged.
        if (event.status == 1 && event.getData() != null) {
            EventModel model = event.getData();
            // Type "0", "1" and "2" become statusEvent "1", "2" and "3"; for example, type "2"
            // gives "3". A null or any other type gives "0".
            if (model.getType() != null && model.getType().equals("0")) {
                model.setStatusEvent("1");
            } else {
                if (model.getType() != null && model.getType().equals("1")) {
                    model.setStatusEvent("2");
                } else {
                    if (model.getType() != null && model.getType().equals("2")) {
                        model.setStatusEvent("3");
                    } else {
                        model.setStatusEvent("0");
                    }
                }
            }
            // The event is stored before the point settings are read, so the checks below run on
            // this model.
            activity.event = model;
            SubmissionModel submission = activity.submission;
            if (submission != null) {
                // The submission is reloaded by id only when the activity already holds one.
                activity.viewModel.loadSubmission(submission.getId());
            }

            // Fewer than two settings, including exactly one, goes to the branch that sets both
            // points to zero.
            if (activity.event != null && activity.event.getPointSettings() != null && activity.event.getPointSettings().size() >= 2) {
                List<PointSettingModel> pointEvents = activity.event.getPointSettings();
                if (pointEvents != null && pointEvents.size() > 0 && pointEvents.size() >= 2) {
                    for (PointSettingModel pointSetting : pointEvents) {
                        // Action "1" sets the vote point and "2" sets the share point; other
                        // action types are skipped, and a later entry with the same action
                        // overwrites an earlier one.
                        if ("1".equals(pointSetting.getActionType())) {
                            // A null point is shown as "+0", but the view model still receives the
                            // raw null.
                            activity.pointVote = StringUtils.defaultString(pointSetting.getPoint(), "0");
                            TextView textView = activity.binding.pointLayout.votePointText;
                            AppHelper.setTextViewWithString(AppHelper.newBuilderFromString("+"), activity.pointVote, textView);
                            activity.viewModel.setVotePoint(pointSetting.getPoint());
                        } else {
                            // If no entry has action "2", the share text and share point are left
                            // as they were.
                            if ("2".equals(pointSetting.getActionType())) {
                                activity.pointShare = StringUtils.defaultString(pointSetting.getPoint(), "0");
                                activity.viewModel.setSharePoint(pointSetting.getPoint());
                                TextView textView = activity.binding.pointLayout.sharePointText;
                                AppHelper.setTextViewWithString(AppHelper.newBuilderFromString("+"), activity.pointShare, textView);
                            }
                        }
                    }
                }
            } else {
                // Both texts and both view model points are reset, so stale values from an earlier
                // event do not remain.
                activity.binding.pointLayout.votePointText.setText("+0");
                activity.viewModel.setVotePoint("0");
                activity.viewModel.setSharePoint("0");
                activity.binding.pointLayout.sharePointText.setText("+0");
            }
        }
    }
}

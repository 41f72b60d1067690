/*
 * Builds the share options for an event or submission and the points a share earns.
 * applyPointSettings reads the point value from the event's settings with action type "2". When no
 * event is given, it reads the submission's share points instead. It then rebuilds shareItemList
 * through buildShareItems and posts both the list and the points. pointsShared and shareStatus are
 * only held and exposed, and nothing in this class changes them from their initial values.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.EventModel;
import com.briveren.tnvn.model.ShareContestItem;
import com.briveren.tnvn.model.response.PointSettingModel;
import com.briveren.tnvn.model.response.SubmissionModel;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

public class ShareViewModel extends AndroidViewModel {
    public MutableLiveData<ArrayList<ShareContestItem>> shareItems = new MutableLiveData<>();
    public ArrayList<ShareContestItem> shareItemList = new ArrayList<>();
    public MutableLiveData<Integer> points = new MutableLiveData<>();
    public boolean pointsShared = false;
    public MutableLiveData<Boolean> shareStatus = new MutableLiveData<>();

    public ShareViewModel(Application application) {
        super(application);
    }

    /**
     * Always returns three options with ids "0", "1" and "2". Icon resource ids are passed as
     * strings, and a point value is attached only to the first option and only when it is
     * non-zero.
     */
    public final ArrayList<ShareContestItem> buildShareItems(int point) {
        ArrayList<ShareContestItem> list = new ArrayList<>();

        ShareContestItem item = new ShareContestItem("Chia sẻ qua\nTNVN", String.valueOf(R.mipmap.ic_app_tnvn), "0");
        if (point != 0) {
            item.setPoint(point);
        }
        list.add(item);

        list.add(new ShareContestItem("Copy Link", String.valueOf(R.drawable.ic_baseline_file_copy_24), "1"));
        list.add(new ShareContestItem("Khác", String.valueOf(R.drawable.ic_baseline_more_horiz_24), "2"));
        return list;
    }

    /**
     * Same precedence as in ContactViewModel: submission first, then event, else "".
     */
    public String buildShareUrl(EventModel event, SubmissionModel submission) {

        String shareUrl = "";

        if (submission != null) {
            shareUrl = getApplication().getString(R.string.domainFromJNI).concat("/gateway2/webView2/bai-thi?id=").concat(submission.getId()).concat("&idsukien=").concat(submission.getTblEventId());
        } else if (event != null) {
            shareUrl = getApplication().getString(R.string.domainFromJNI).concat("/gateway2/webView2/su-kien?id=").concat(event.getId());
        }

        return shareUrl;
    }

    public LiveData<ArrayList<ShareContestItem>> getShareItems() {
        return shareItems;
    }

    /**
     * Each settings entry with action type "2" appends three more items and posts again, so two
     * such entries give six items and the last points value wins. A non-empty settings list with
     * no type-"2" entry leaves the list empty and posts no points.
     */
    public void applyPointSettings(EventModel event, SubmissionModel submission) {
        shareItemList.clear();
        if (event != null) {
            if (event.getPointSettings() != null && event.getPointSettings().size() > 0) {
                for (PointSettingModel pointModel : event.getPointSettings()) {
                    if ("2".equals(pointModel.getActionType())) {
                        if (pointModel.getPoint() != null) {
                            // Spaces and "+" are removed before parsing, so " +10 " becomes 10.
                            // Anything left that is not an integer makes parseInt throw
                            // NumberFormatException.
                            shareItemList.addAll(buildShareItems(Integer.parseInt(pointModel.getPoint().trim().replace(" ", "").replace("+", ""))));
                            points.postValue(Integer.parseInt(pointModel.getPoint().trim().replace(" ", "").replace("+", "")));
                        } else {
                            shareItemList.addAll(buildShareItems(0));
                            points.postValue(0);
                        }
                    }
                }
            } else {
                shareItemList.addAll(buildShareItems(0));
                points.postValue(0);
            }
        } else {
            // With no event, submission must be non-null.
            if (submission.getPointShare() != null) {
                String pointString = submission.getPointShare().trim().replace(" ", "").replace("+", "");
                shareItemList.addAll(buildShareItems(Integer.parseInt(pointString)));
                points.postValue(Integer.parseInt(pointString));
            } else {
                shareItemList.addAll(buildShareItems(0));
                points.postValue(0);
            }
        }
        // Posts shareItemList itself, so observers hold the list that the next call clears and
        // refills.
        shareItems.postValue(shareItemList);
    }

    public LiveData<Integer> getPoints() {
        return points;
    }

    public boolean isPointsShared() {
        return pointsShared;
    }

    public LiveData<Boolean> getShareStatus() {
        return shareStatus;
    }
}

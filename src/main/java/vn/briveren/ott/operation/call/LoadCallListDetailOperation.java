/*
 * Loads the stored calls that share one merge id as a background task and posts them as a
 * CallListDetailEvent. The constructor stores the merge id. execute always returns null and posts
 * only when at least one call is found.
 */
package vn.briveren.ott.operation.call;

import android.util.Log;

import app.core.service.EventService;
import app.task.OperationTask;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.SqlDatabaseManager;
import vn.briveren.ott.model.Call;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.CallListDetailEvent;


public class LoadCallListDetailOperation extends OperationTask {
    public String mergeId = null;
    @Override
    public <T> T execute() {
        AppLog.tagApp().detailDebug("Execute LoadCallListDetailOperation");
        // A blank merge id or a missing database ends the task with a logged error and no event,
        // before the repository is queried.
        if (SqlDatabaseManager.getInstance() == null || org.apache.commons.lang3.StringUtils.isBlank(mergeId)) {
            AppLog.tagApp().detailError("SqlDatabaseManager.getInstance() || mergeId null");
            return null;
        }
        Log.e("LoadCallListDetail: ", new StringBuilder().append(" mergeId: ").append(mergeId).toString());
        Map<String, Call> mapDetail = OttRepository.getInstance().getCallDataSource().getCallListWithMergeId(mergeId);
        AppLog.tagApp().detailInfo(AppHelper.newBuilderFromString("LoadCallListDetailOperation size: ").append(mapDetail.size()).toString());
        // An empty result posts no event.
        if (mapDetail.size() > 0) {
            EventService eventService = EventService.getInstance();
            CallListDetailEvent event = new CallListDetailEvent(mapDetail);
            EventBus bus = eventService.bus;
            if (bus != null) {
                bus.post(event);
            }
        }
        return null;
    }

    public LoadCallListDetailOperation(String mergeId) {
        this.mergeId = mergeId;
    }
}

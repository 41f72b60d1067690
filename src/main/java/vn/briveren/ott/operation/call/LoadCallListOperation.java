/*
 * Loads the stored call list from the SQL database, resets each call's count to 1, merges the
 * calls and posts them as a ShowCallListViewEvent. Whether or not anything was stored, it then
 * fires a ListCallListOperation and returns null.
 */
package vn.briveren.ott.operation.call;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import app.core.service.EventService;
import app.task.OperationTask;
import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.SqlDatabaseManager;
import vn.briveren.ott.model.Call;
import vn.briveren.ott.model.CallList;
import vn.briveren.ott.pubsub.event.ShowCallListViewEvent;

public class LoadCallListOperation extends OperationTask {

    @Override
    public <T> T execute() {
        AppLog.tagApp().d("Execute: LoadCallList");
        // Unlike the other operations, this has no null check, so SqlDatabaseManager must already
        // exist when this runs.
        Map<String, Call> mapDetail = SqlDatabaseManager.getInstance().getCallListDetail();
        if (mapDetail.size() > 0) {
            for (Map.Entry<String, Call> item : mapDetail.entrySet()) {
                Call call = item.getValue();
                // Every call enters mergeCall with a count of 1.
                call.setNumberOfCall(1);
                mapDetail.put(call.getId(), call);
            }
            Map<String, Call> results = CallList.mergeCall(mapDetail);
            AppLog.tagApp().i(
                    AppHelper.newBuilderFromString("ListCallListO: ").append(results.size()).toString()
            );
            EventService eventService = EventService.getInstance();
            ShowCallListViewEvent event = new ShowCallListViewEvent(results);
            EventBus bus = eventService.bus;
            if (bus != null) {
                bus.post(event);
            }
        }
        AppLog.tagApp().i(AppHelper.newBuilderFromString("Call size: ").append(mapDetail.size()).toString());
        new ListCallListOperation().fire();
        return null;
    }
}

/*
 * Publishes the locally stored numbers at once and then asks the server for a fresh list. execute
 * reads the temp phone data source. When it holds any number, execute posts a MyNumberEvent and
 * sets ChatManager's map. It then fires GetListMyNumberOperation for the profile's tel in every
 * case, and that operation's reply stores and posts the server's list.
 */
package vn.briveren.ott.operation.lease;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import app.core.service.EventService;
import app.task.OperationTask;
import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.model.lease.TempPhone;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.MyNumberEvent;

public class LoadMyNumberOperation extends OperationTask {

    @Override
    public <T> T execute() {
        Map<String, TempPhone> phoneArrayList = OttRepository.getInstance()
                .getTempPhoneDataSource().getTempPhones();
        // An empty cache posts nothing and leaves ChatManager alone, so listeners get numbers only
        // from the server reply.
        if (phoneArrayList.size() > 0) {
            EventService eventService = EventService.getSharedInstance();
            MyNumberEvent event = new MyNumberEvent(phoneArrayList);
            EventBus eventBus = eventService.eventBus;
            if (eventBus != null) {
                eventBus.post(event);
            }
            ChatManager.getInstance().setTempPhoneHashMap(phoneArrayList);
        }

        // Fired even when the cache had numbers, so the stored list is refreshed from the server.
        new GetListMyNumberOperation(SessionManager.getInstance().getProfile().getTel()).fire();

        AppLog.tagApp().detailDebug(AppHelper.newBuilderFromString("Execute LoadMyNumberOperation ").append(phoneArrayList.size()).toString());

        return null;
    }
}

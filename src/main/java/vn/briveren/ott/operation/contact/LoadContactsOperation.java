/*
 * Reads the stored contact map from the repository's contact data source and logs its size to
 * three loggers. When the map has entries, it wraps them in an UpdateContactListViewEvent and
 * posts it on the shared EventService bus. Both paths then call ContactManager's listContactList
 * and return null, so callers never get a value back from execute.
 */
package vn.briveren.ott.operation.contact;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import app.task.OperationTask;
import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.ContactManager;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.UpdateContactListViewEvent;
import vn.briveren.ott.utils.Utils;

public class LoadContactsOperation extends OperationTask {

    @Override
    public <T> T execute () {
        AppLog.tagApp().detailDebug("Execute LoadContactList");

        // The map is raw-typed, so key and value types are not checked here; only its size and the
        // map itself are used.
        Map map = OttRepository.getInstance().getContactDataSource().getContactList();
        Log.e("CheckEmpty: ", new StringBuilder("LoadContactsOperation db map: ").append(map.size()).toString());
        Utils.logContact("LoadContactsOperation db map: " + map.size());
        AppLog.tagApp().detailDebug("LoadContactList: "+map.size());
        // An empty map returns here after the listContactList call and before any event, so no
        // event is sent for an empty store.
        if (map.size() == 0) {
            ContactManager.getInstance().listContactList();
            return null;
        }
        if (map.size() > 0) {
            EventService eventService = EventService.getInstance();
            UpdateContactListViewEvent event = new UpdateContactListViewEvent(true, map);
            EventBus eventBus = eventService.eventBus;
            // The bus field on EventService may be null, and the event is then dropped without any
            // error.
            if (eventBus != null) {
                eventBus.post(event);
            }
        }
        AppLog.tagApp().detailDebug("LoadContactList: "+map.size());
        // This runs after the event is posted, so subscribers see the stored contacts before
        // listContactList is invoked.
        ContactManager.getInstance().listContactList();
        return null;
    }

}

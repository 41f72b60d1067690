/*
 * Searches for nearby contacts by gender, age range and the distance and activeTime flags. It
 * supports continuing a search from bounds that the server returned earlier. Each successful reply
 * stores its lower and upper bounds as Base64 strings in AppPrefManager. A later request with more
 * set to true sends those bounds back. Reply contacts are built fresh rather than merged with
 * stored ones and posted in an UpdateNearbyListEvent. A Metadata event is posted first and a Level
 * event last, each only when the event bus exists.
 */
package vn.briveren.ott.operation.contact;

import app.model.Level;
import app.model.Metadata;
import app.core.service.EventService;
import app.download.Base64Util;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommContact;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.ContactList;
import vn.briveren.ott.pubsub.event.UpdateNearbyListEvent;

public class ListNearbyContactsOperation extends TCPOperation {
 
    /**
     * Sent as the gender filter after remapping 2 to 4.
     */
    public int genger;
    public int minAge;
    public int maxAge;
    public boolean distance = false;
    public boolean activeTime = false;

    /**
     * Defaults to false and is not set by the constructor. When true at build time, the request
     * carries the bounds saved from the previous reply.
     */
    public boolean more = false;

    public ListNearbyContactsOperation(int genger, int minAge, int maxAge, boolean activeTime, boolean distance) {
        super(206, CommContact.ListNearbyContacts.iD);
        this.genger = genger;
        this.minAge = minAge;
        this.maxAge = maxAge;
        this.activeTime = activeTime;
        this.distance = distance;
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().d("Build Request: ListNearbyContacts " + distance + " / " + activeTime);
        CommContact.ListNearbyContacts.Request.Builder builder = CommContact.ListNearbyContacts.Request.newBuilder();
        // Example: a genger of 2 is sent as 4, while 0, 1 or 3 are sent unchanged.
        builder.setGender(this.genger == 2 ? 4 : this.genger);
        builder.setMinAge(this.minAge);
        builder.setMaxAge(this.maxAge);
        builder.setDistance(this.distance);
        builder.setActiveTime(this.activeTime);
        if (more) {
            // Reads back the Base64 strings that processReply stored under the same keys, so the
            // request carries the exact bounds the server last returned.
            builder.setUpper(Base64Util.parseBase64(AppPrefManager.getInstance().getString("location_upper")));
            builder.setLower(Base64Util.parseBase64(AppPrefManager.getInstance().getString("location_lower")));
        }
        return builder.build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        AppLog.tagApp().d("Process reply: ListNearbyContacts");

        // Posted before the reply is checked, so it goes out even for failed replies.
        Metadata metadataEvent = new Metadata();
        EventBus eventBus = EventService.getInstance().eventBus;
        if (eventBus != null)
            eventBus.post(metadataEvent);
        int errorId = -7505;

        if (!reply.hasType()) {
            AppLog.tagApp().detailError("ListNearbyContacts has not type");
            errorId = R.string.system_error;
        } else if (reply.getType() != 0) {
            AppLog.tagApp().detailError("ListNearbyContacts type: " + reply.getType());
        } else if (!reply.hasExtension(CommContact.ListNearbyContacts.iD)) {
            AppLog.tagApp().detailError("ListNearbyContacts has not Extension");
            errorId = R.string.system_error;
        } else {
            CommContact.ListNearbyContacts.Reply contactReply = reply.getExtension(CommContact.ListNearbyContacts.iD);
            // Each bound is overwritten only when present, so an absent bound keeps the value from
            // an earlier reply.
            if (contactReply.hasLower()) {
                AppPrefManager.getInstance().setString("location_lower", Base64Util.encodeBase64Object(contactReply.getLower()));
            }
            if (contactReply.hasUpper()) {
                AppPrefManager.getInstance().setString("location_upper", Base64Util.encodeBase64Object(contactReply.getUpper()));
            }
            Map<String, Contact> mapContacts = new HashMap<String, Contact>();
            if (contactReply.getContactsCount() > 0) {
                for (int i = 0; i < contactReply.getContactsCount(); i++) {
                    // Built fresh from the reply rather than looked up locally, and blocked
                    // contacts are not filtered out here.
                    Contact co = new Contact(contactReply.getContacts(i).getContactId());
                    ContactList.copy(co, contactReply.getContacts(i));
                    mapContacts.put(co.getId(), co);
                }
            }
            // Posted even when the reply holds no contacts, in which case the map is empty.
            UpdateNearbyListEvent nearbyEvent = new UpdateNearbyListEvent(mapContacts);
            eventBus = EventService.getInstance().eventBus;
            if (eventBus != null)
                eventBus.post(nearbyEvent);
        }

        // Uses -7505 unless a missing type or extension set system_error.
        Level errorEvent = new Level(errorId);
        eventBus = EventService.getInstance().eventBus;
        if (eventBus != null)
            eventBus.post(errorEvent);
    }
}

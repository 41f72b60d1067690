/*
 * Sends the device's coordinates in a ShakeFindFriend request and turns the reply into a map of
 * nearby contacts. The constructor stores lat and lng, buildRequest writes them into the request,
 * and processReply builds the map. On success the map goes out in an UpdateNearbyListEvent, and
 * every reply then ends with one Message2 result.
 */
package vn.briveren.ott.operation.contact;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import app.model.Message2;

import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommContact;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.ContactList;
import vn.briveren.ott.pubsub.event.UpdateNearbyListEvent;

public class ShakeFindFriendOperation extends TCPOperation {

    /**
     * These coordinates are copied as-is into the request; lng goes into the request's lon field.
     */
    public double lat;
    public double lng;

    public ShakeFindFriendOperation (double lat, double lng) {
        super(212, CommContact.ShakeFindFriend.iD);
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public byte[] buildRequest () {
        AppLog.tagApp().d("Build Request: ShakeFindFriend");

        CommContact.ShakeFindFriend.Request.Builder builder = CommContact.ShakeFindFriend.Request.newBuilder();
        builder.setLat(lat);
        builder.setLon(lng);

        return builder.build().toByteArray();
    }

    @Override
    public void processReply (CommModel.Reply reply) {
        AppLog.tagApp().d("Process reply: ShakeFindFriend");

        int result;
        if (!reply.hasType()) {
            AppLog.tagApp().detailError("ShakeFindFriend has not type");
            result = R.string.system_error;
        } else if (reply.getType() == 0) {
            if (reply.hasExtension(CommContact.ShakeFindFriend.iD)) {
                CommContact.ShakeFindFriend.Reply body = reply.getExtension(CommContact.ShakeFindFriend.iD);
                // The map is posted even when empty, so a successful reply with no contacts still
                // produces an UpdateNearbyListEvent with zero entries.
                Map<String, Contact> contactMap = new HashMap<>();
                if (body.getContactsCount() > 0) {
                    for (int i = 0; i < body.getContactsCount(); i++) {
                        CommModel.Contact cMD = body.getContacts(i);
                        // Each contact is built fresh from the server data and is never read from
                        // or written to the local repository, so nearby results leave the stored
                        // contacts unchanged.
                        Contact contact = new Contact(cMD.getContactId());
                        ContactList.copy(contact, body.getContacts(i));
                        // Entries are keyed by getId after the copy, so when two entries share an
                        // id the later one replaces the earlier one. For example, three entries
                        // with ids a, b, a give a two-entry map holding the third entry's data for
                        // a.
                        contactMap.put(contact.getId(), contact);
                    }
                }
                EventService eventService = EventService.getInstance();
                UpdateNearbyListEvent event = new UpdateNearbyListEvent(contactMap);
                EventBus eventBus = eventService.eventBus;
                if (eventBus != null) {
                    eventBus.post(event);
                }

                // A success result is posted only after the nearby-list event.
                result = -7505;
            } else {
                AppLog.tagApp().detailError("ShakeFindFriend has not Extension");
                result = R.string.system_error;
            }
        } else {
            // Any non-zero type maps to system_error here, unlike the other contact operations,
            // which return -7505 for unknown types.
            AppLog.tagApp().detailError("ShakeFindFriend type: " + reply.getType());
            result = R.string.system_error;
        }

        Message2 message = new Message2(result);
        EventBus resultBus = EventService.getInstance().eventBus;
        if (resultBus != null) {
            resultBus.post(message);
        }
    }

}

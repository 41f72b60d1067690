/*
 * Requests a short list of up to 15 contacts through the same request type and constructor
 * arguments as ListContactListOperation. Each returned contact is merged with its stored record,
 * and the unblocked ones are posted in an ApiContactEvent. Nothing is written to the database, the
 * session is not touched and no Level event is posted. A reply without type 0, without the
 * extension or with no contacts produces no event at all.
 */
package vn.briveren.ott.operation.contact;

import app.core.service.EventService;
import app.download.Base64Util;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommContact;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.ContactList;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.ApiContactEvent;

public class ListContactVNPTOperation extends TCPOperation {

    public ListContactVNPTOperation() {
        super(218, CommContact.ListContactsMyVNPT.iD);
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().e("Build Request: ListContactVNPTOperation");
        CommContact.ListContactsMyVNPT.Request.Builder builder = CommContact.ListContactsMyVNPT.Request.newBuilder();

        // Always asks from time 0, so the result does not depend on any stored timestamp.
        builder.setLastTime(0L);
        builder.setMaxSize(15L);
        builder.setSortOption(0L);

        return builder.build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        AppLog.tagApp().e("Process reply: ListContactVNPTOperation reply.getType() = " + reply.getType());

        if (reply.hasType() && reply.getType() == 0) {
            if (reply.hasExtension(CommContact.ListContactsMyVNPT.iD)) {
                CommContact.ListContactsMyVNPT.Reply contactReply = reply.getExtension(CommContact.ListContactsMyVNPT.iD);
                AppLog.tagApp().e("ListContactVNPTOperation Contact count: " + contactReply.getContactsCount());

                if (contactReply.getContactsCount() != 0) {
                    Map<String, Contact> mapContacts = new HashMap<String, Contact>();
                    for (int i = 0; i < contactReply.getContactsCount(); i++) {
                        // Contacts are looked up by the Base64 form of their id. The reply's
                        // fields are copied onto the returned object, but the object is not saved
                        // back here.
                        Contact co = OttRepository.getInstance().getContactDataSource().getContact(Base64Util.encodeBase64Object(contactReply.getContacts(i).getContactId()));
                        if (co == null)
                            co = new Contact(contactReply.getContacts(i).getContactId());
                        ContactList.copy(co, contactReply.getContacts(i));

                        if (!co.getBlock())
                            mapContacts.put(co.getId(), co);
                    }

                    // Unlike the other contact operations, this event carries the map of unblocked
                    // contacts itself.
                    ApiContactEvent apiEvent = new ApiContactEvent(mapContacts);
                    EventBus eventBus = EventService.getInstance().eventBus;
                    if (eventBus != null)
                        eventBus.post(apiEvent);
                }
            }
        }
    }

    @Override
    public void timeOut() {
        AppLog.tagApp().e("ListContactVNPTOperation timeOut");
        // Only adds a log line before the inherited timeout handling.
        super.timeOut();
    }
}

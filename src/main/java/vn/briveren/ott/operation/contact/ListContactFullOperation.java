/*
 * Fetches the contacts changed since a stored timestamp. Each returned contact is merged into its
 * stored record, the batch is saved, and subscribers are notified through the event bus.
 * buildRequest reads the timestamp from a preference that ListContactListOperation writes. When a
 * reply with the extension comes back, the session's contact timestamp moves to the reply time and
 * the session is saved. Each reply ends with a Level event carrying the error id, posted only when
 * the event bus exists.
 */
package vn.briveren.ott.operation.contact;

import app.model.Level;
import app.core.service.ContextService;
import app.core.service.EventService;
import app.download.Base64Util;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommContact;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.ContactList;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.provider.PreferenceProvider;
import vn.briveren.ott.pubsub.event.ApiContactEvent;
import vn.briveren.ott.pubsub.event.UpdateChatListEvent;
import vn.briveren.ott.pubsub.event.UpdateContactListViewEvent;

public class ListContactFullOperation extends TCPOperation {
    /**
     * Preference key for the lastTime sent in the request. processReply resets it to 0, and
     * ListContactListOperation stores the session's contact timestamp under the same string.
     */
    public static final String KEY_CONTACT_LAST_UPDATE_FIX_UPDATE_CHAT = "KEY_CONTACT_LAST_UPDATE_FIX_UPDATE_CHAT";

    public ListContactFullOperation() {
        super(200, CommContact.ListContacts.iD);
    }

    @Override
    public byte[] buildRequest() {
        CommContact.ListContacts.Request.Builder builder = CommContact.ListContacts.Request.newBuilder();

        // A missing key reads as 0, so the request then asks for contacts from time 0.
        long lastTime = PreferenceProvider.getInstance(ContextService.getInstance().context).getLong(KEY_CONTACT_LAST_UPDATE_FIX_UPDATE_CHAT, 0L);

        AppLog.tagApp().e("Build Request: ListContactFullOperation lastTime = " + lastTime);
        builder.setLastTime(lastTime);

        return builder.build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {

        AppLog.tagApp().e("Process reply: ListContactFullOperation");

        // Stays at this value on success and when the reply type is non-zero; only a missing type
        // or a missing extension switch it to system_error.
        int errorId = -7505;

        if (!reply.hasType()) {
            AppLog.tagApp().detailError("ListContacts has not type");
            errorId = R.string.system_error;
        } else if (reply.getType() != 0) {
            AppLog.tagApp().detailError("ListContacts type: " + reply.getType());
        } else if (!reply.hasExtension(CommContact.ListContacts.iD)) {
            AppLog.tagApp().detailError("ListContacts has not Extension");
            errorId = R.string.system_error;
        } else {
            CommContact.ListContacts.Reply contactReply = reply.getExtension(CommContact.ListContacts.iD);
            AppLog.tagApp().e("ListContactFullOperation Contact count: " + contactReply.getContactsCount());

            // An empty incremental reply triggers one full refetch. With a stored time of 1500,
            // the key becomes 0 and a new operation is fired whose request carries lastTime 0. If
            // that reply is empty too, the stored value is 0 and nothing more is fired.
            if (contactReply.getContactsCount() == 0) {
                long value = PreferenceProvider.getInstance(ContextService.getInstance().context).getLong(KEY_CONTACT_LAST_UPDATE_FIX_UPDATE_CHAT, 0L);
                if (value > 0) {
                    PreferenceProvider.getInstance(ContextService.getInstance().context).setLong(KEY_CONTACT_LAST_UPDATE_FIX_UPDATE_CHAT, 0L);
                    new ListContactFullOperation().fire();
                }
            } else {
                Map<String, Contact> mapContacts = new HashMap<String, Contact>();
                ContactList contactList = new ContactList();
                for (int i = 0; i < contactReply.getContactsCount(); i++) {
                    // Stored contacts are keyed by the Base64 form of the contact id. A miss
                    // creates a Contact from the raw id, and the reply's fields are then copied
                    // onto whichever object was found or created.
                    Contact co = OttRepository.getInstance().getContactDataSource().getContact(Base64Util.encodeBase64Object(contactReply.getContacts(i).getContactId()));
                    if (co == null)
                        co = new Contact(contactReply.getContacts(i).getContactId());

                    ContactList.copy(co, contactReply.getContacts(i));
                    contactList.add(co);
                    // Blocked contacts are still saved through contactList but are left out of the
                    // map sent to the view.
                    if (!co.getBlock())
                        mapContacts.put(co.getId(), co);
                }

                // The view event is posted before insertContactList, and ApiContactEvent and
                // UpdateChatListEvent follow the write. The bus is read again before each post,
                // and the post is skipped when it is null.
                UpdateContactListViewEvent updateEvent = new UpdateContactListViewEvent(mapContacts);
                EventBus eventBus = EventService.getInstance().eventBus;
                if (eventBus != null)
                    eventBus.post(updateEvent);
                OttRepository.getInstance().getContactDataSource().insertContactList(contactList);
                ApiContactEvent apiEvent = new ApiContactEvent();
                eventBus = EventService.getInstance().eventBus;
                if (eventBus != null)
                    eventBus.post(apiEvent);
                UpdateChatListEvent chatListEvent = new UpdateChatListEvent();
                eventBus = EventService.getInstance().eventBus;
                if (eventBus != null)
                    eventBus.post(chatListEvent);
            }


            // Also runs for empty replies, so the session timestamp becomes the server's reply
            // time even on the refetch path.
            SessionManager.getInstance().getSession().setContactLastUpdate(reply.getTime());
            SessionManager.getInstance().saveToDb();
        }

        Level errorEvent = new Level(errorId);
        EventBus eventBus = EventService.getInstance().eventBus;
        if (eventBus != null)
            eventBus.post(errorEvent);
    }
}

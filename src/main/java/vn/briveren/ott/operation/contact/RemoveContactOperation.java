/*
 * Sends a RemoveContact request for one phone number and applies the server's reply to local
 * state. buildRequest turns tel into request bytes, and processReply handles the reply. On every
 * reply it first posts a Metadata event. On success it deletes the contact from the repository,
 * posts removal events, and marks the contact list for reload. Every reply ends with one Message2
 * that carries a string resource id or the code -7505. The shared SessionManager flag isUpdatingDB
 * decides both which removal flag is posted and which events are sent.
 */
package vn.briveren.ott.operation.contact;

import org.greenrobot.eventbus.EventBus;

import app.core.service.EventService;
import app.model.Message2;
import app.model.Metadata;
import app.download.Base64Util;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ContactManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommContact;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.ContactList;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.ApiContactEvent;
import vn.briveren.ott.pubsub.event.RemoveContactEvent;

public class RemoveContactOperation extends TCPOperation {
    /**
     * The phone number the request removes by; when it is null, buildRequest returns null instead
     * of bytes.
     */
    public String tel = null;

    public RemoveContactOperation (String tel) {
        super(203, CommContact.RemoveContact.iD);
        this.tel = tel;
    }

    @Override
    public byte[] buildRequest () {
        AppLog.tagApp().d("Build Request: RemoveContact");

        if (tel == null)
            return null;
        CommContact.RemoveContact.Request.Builder builder = CommContact.RemoveContact.Request.newBuilder();
        builder.setTel(tel);

        return builder.build().toByteArray();

    }

    @Override
    public void processReply (CommModel.Reply reply) {
        AppLog.tagApp().d("Process reply: RemoveContact");

        // A Metadata event goes out before the reply is checked, so it is posted even when the
        // reply has no type or reports an error.
        EventService eventService = EventService.getInstance();
        Metadata metadata = new Metadata();
        EventBus eventBus = eventService.eventBus;
        if (eventBus != null) {
            eventBus.post(metadata);
        }

        // Each branch assigns this exactly once, so the final Message2 always carries a value.
        int result;
        if (!reply.hasType()) {
            AppLog.tagApp().detailError("RemoveContact has not type");
            result = R.string.system_error;
        } else if (reply.getType() == 0) {
            if (reply.hasExtension(CommContact.RemoveContact.iD)) {
                CommContact.RemoveContact.Reply body = reply.getExtension(CommContact.RemoveContact.iD);
                CommModel.Contact cMD = body.getContact();

                // The local store is keyed by the Base64 form of the server's contactId, so the
                // raw id has to be encoded before the lookup.
                Contact contact = OttRepository.getInstance().getContactDataSource().getContact(Base64Util
                        .encodeBase64Object(cMD.getContactId()));

                // A contact missing locally is rebuilt from the server id, so the delete call and
                // the events below still run with an id.
                if (contact == null) {
                    contact = new Contact(cMD.getContactId());
                }
                // The server's fields overwrite the local ones, which makes getChatId and getTel
                // below match the reply rather than the stored row.
                ContactList.copy(contact, body.getContact());

                // When the flag is clear, this method sets it, deletes the contact, posts
                // RemoveContactEvent with true, and then posts ApiContactEvent. When the flag is
                // already set, it posts RemoveContactEvent with false before deleting and sends no
                // ApiContactEvent. Nothing in this method clears the flag again.
                if (!SessionManager.getInstance().isUpdatingDB) {
                    SessionManager.getInstance().isUpdatingDB = true;
                    OttRepository.getInstance().getContactDataSource().removeContact(contact.getId(),
                            contact.getChatId(),contact.getTel());
                    EventService removeService = EventService.getInstance();
                    RemoveContactEvent removeEvent = new RemoveContactEvent(contact.getId(), true);
                    EventBus removeBus = removeService.eventBus;
                    if (removeBus != null) {
                        removeBus.post(removeEvent);
                    }
                    EventService apiService = EventService.getInstance();
                    ApiContactEvent apiEvent = new ApiContactEvent();
                    EventBus apiBus = apiService.eventBus;
                    if (apiBus != null) {
                        apiBus.post(apiEvent);
                    }
                } else {
                    EventService removeService = EventService.getInstance();
                    RemoveContactEvent removeEvent = new RemoveContactEvent(contact.getId(), false);
                    EventBus removeBus = removeService.eventBus;
                    if (removeBus != null) {
                        removeBus.post(removeEvent);
                    }
                    OttRepository.getInstance().getContactDataSource().removeContact(contact.getId(),
                            contact.getChatId(),contact.getTel());
                }
                // Both success paths request a contact list reload and reset the session's contact
                // last-update stamp to 0L.
                ContactManager.getInstance().setReloadContactList(true);
                SessionManager.getInstance().getSession().setContactLastUpdate(0L);
                result = -7505;
            } else {
                AppLog.tagApp().detailError("RemoveContact has not Extension");
                result = R.string.system_error;
            }
        } else {
            AppLog.tagApp().detailError("RemoveContact type: " + reply.getType());
            // Type 1 maps to the invalid-phone message; any other non-zero type yields -7505, the
            // same code as success.
            if (reply.getType() == 1) {
                result = R.string.tel_invalid_value;
            } else {
                result = -7505;
            }
        }

        // Exactly one Message2 is posted per reply, after any removal events, whichever branch
        // ran.
        Message2 message = new Message2(result);
        EventBus resultBus = EventService.getInstance().eventBus;
        if (resultBus != null) {
            resultBus.post(message);
        }
    }

}

/*
 * Adds a contact by phone number and name, saves the contact the server returns, and reports the
 * result. buildRequest refuses to build a request when either value is missing. processReply posts
 * a Metadata event and maps the reply type to a message string resource. On success it merges the
 * returned contact into the stored one and posts update, add and contact-list events in that
 * order. It always finishes by posting a Message2 carrying the code.
 */
package vn.briveren.ott.operation.contact;

import org.greenrobot.eventbus.EventBus;

import app.download.Base64Util;
import app.model.Message2;
import app.model.Metadata;
import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommContact;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.ContactList;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.AddContactEvent;
import vn.briveren.ott.pubsub.event.ApiContactEvent;
import vn.briveren.ott.pubsub.event.UpdateContactEvent;

public class AddContactOperation extends TCPOperation {
    public String tel = null;
    public String name = null;

    public AddContactOperation(String tel, String name) {
        super(202, CommContact.AddContact.iD);
        this.tel = tel;
        this.name = name;
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().e("Build AddContact Request");
        // With either value null, no request bytes are produced and null is returned instead.
        if (tel == null || name == null) {
            AppLog.tagApp().detailError("tel or name null");
            return null;
        }
        CommContact.AddContact.Request.Builder builder = CommContact.AddContact.Request.newBuilder();
        builder.setTel(tel);
        builder.setName(name);

        return builder.build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        AppLog.tagApp().e("Process reply: AddContact");
        EventService eventService = EventService.getInstance();
        Metadata metadata = new Metadata();
        EventBus eventBus = eventService.eventBus;
        if (eventBus != null) {
            eventBus.post(metadata);
        }

        // This code is kept only on success; every failure branch replaces it with a string
        // resource id.
        int notificationCode = -7505;
        if (!reply.hasType()) {
            AppLog.tagApp().detailError("AddContact has not type");
            notificationCode = R.string.system_error;
        } else if (reply.getType() != 0) {
            AppLog.tagApp().detailError("AddContact type: " + reply.getType());
            // Type 1 reports an invalid phone number, type 2 an invalid name, and any other
            // non-zero type a system error.
            switch (reply.getType()) {
                case 1:
                    notificationCode = R.string.add_contact_tel_invalid;
                    break;
                case 2:
                    notificationCode = R.string.name_invalid_value;
                    break;
                default:
                    notificationCode = R.string.system_error;
                    break;
            }
        } else if (reply.hasExtension(CommContact.AddContact.iD)) {
            AppLog.tagApp().e("AddContact ok");

            CommContact.AddContact.Reply replyResult = reply.getExtension(CommContact.AddContact.iD);
            CommModel.Contact contactModel = replyResult.getContact();


            // An already stored contact with this id is reused so the copy updates it in place;
            // otherwise a new Contact is built from the reply's contact id.
            Contact contact = OttRepository.getInstance().getContactDataSource().getContact( Base64Util.hexToBase64(contactModel.getContactId()));

            if (contact == null) {
                contact = new Contact(contactModel.getContactId());
            }
            ContactList.copy(contact, contactModel);

            // The contact is saved before any event is posted, so subscribers that read the store
            // see the new data.
            OttRepository.getInstance().getContactDataSource().insertContact(contact);
            EventService updateEventService = EventService.getInstance();
            UpdateContactEvent updateEvent = new UpdateContactEvent(contact.getId(), contact);
            EventBus updateEventBus = updateEventService.eventBus;
            if (updateEventBus != null) {
                updateEventBus.post(updateEvent);
            }
            EventService addEventService = EventService.getInstance();
            AddContactEvent addEvent = new AddContactEvent(contact);
            EventBus addEventBus = addEventService.eventBus;
            if (addEventBus != null) {
                addEventBus.post(addEvent);
            }
            EventService apiEventService = EventService.getInstance();
            ApiContactEvent apiEvent = new ApiContactEvent();
            EventBus apiEventBus = apiEventService.eventBus;
            if (apiEventBus != null) {
                apiEventBus.post(apiEvent);
            }
        } else {
            AppLog.tagApp().detailError("AddContact has not Extension");
            notificationCode = R.string.system_error;
        }


        // Message2 is posted in every branch, after any success events, so the result notice
        // arrives last.
        Message2 message = new Message2(notificationCode);
        EventBus resultEventBus = EventService.getInstance().eventBus;
        if (resultEventBus != null) {
            resultEventBus.post(message);
        }
    }
}

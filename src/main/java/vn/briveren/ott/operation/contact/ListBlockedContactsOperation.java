/*
 * Fetches a page of blocked contacts and merges them into local storage. The request asks for
 * count contacts and sends from only when it is set. Each returned contact is copied onto the
 * stored one, or onto a new Contact when none is stored. It is saved at once and collected into
 * the map posted in an UpdateBlockListViewEvent. Failures are only logged, and no event is posted
 * for them.
 */
package vn.briveren.ott.operation.contact;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import app.core.service.EventService;

import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommContact;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.ContactList;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.UpdateBlockListViewEvent;

import app.download.Base64Util;

public class ListBlockedContactsOperation extends TCPOperation {
    /**
     * -7505 marks a missing count, but every constructor assigns count, so buildRequest rejects it
     * only when a caller passes or sets -7505 itself.
     */
    public int count = -7505;
    public String from = null;

    public ListBlockedContactsOperation() {
        super(210, CommContact.ListBlockedContacts.iD);
        // Without arguments, a page of 200 contacts is requested.
        this.count = 200;
    }

    public ListBlockedContactsOperation(int count) {
        super(210, CommContact.ListBlockedContacts.iD);
        this.count = count;
    }

    public ListBlockedContactsOperation(int count, String from) {
        super(210, CommContact.ListBlockedContacts.iD);
        this.count = count;
        this.from = from;
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().detailDebug("Build ListBlockedContacts Request");
        if (count == -7505) {
            AppLog.tagApp().detailError("Build ListBlockedContacts Request miss param: count");
            return null;
        }
        CommContact.ListBlockedContacts.Request.Builder builder = CommContact.ListBlockedContacts.Request.newBuilder();
        builder.setCount(count);
        // A null from leaves that field unset in the request.
        if (from != null) {
            builder.setFrom(from);
        }
        return builder.build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        AppLog.tagApp().detailDebug(AppHelper.appendReplyType(reply, AppHelper
                .newBuilderFromString("Process ListBlockedContacts reply: ")));
        if (!reply.hasType()) { // không có Type
            AppLog.tagApp().detailError("ListBlockedContacts has not type");
        } else if (reply.getType() == 0) { // OK
            if (!reply.hasExtension(CommContact.ListBlockedContacts.iD)) {
                AppLog.tagApp().detailError("ListBlockedContacts has not Extension");
            } else {
                CommContact.ListBlockedContacts.Reply extension = reply.getExtension(CommContact.ListBlockedContacts.iD);
                AppLog.tagApp().detailInfo(AppHelper.newBuilderFromString("ListBlockedContacts: ").append(extension.getContactsCount()).toString());
                Map<String, Contact> listContactUpdate = new HashMap<>();
                for (int i = 0; i < extension.getContactsCount(); i++) {
                    CommModel.Contact contact = extension.getContacts(i);
                    // The id is converted with hexToBase64 to match the key the repository uses
                    // for stored contacts.
                    Contact contactOld = OttRepository.getInstance().getContactDataSource().getContact(Base64Util.hexToBase64(contact.getContactId()));
                    if (contactOld == null) {
                        contactOld = new Contact(contact.getContactId());
                    }
                    ContactList.copy(contactOld, contact);
                    // Each contact is saved on its own inside the loop, before the view event is
                    // posted.
                    OttRepository.getInstance().getContactDataSource().insertContact(contactOld);
                    // Keyed by getId(), so if the reply repeats an id only its last copy stays in
                    // the event map.
                    listContactUpdate.put(contactOld.getId(), contactOld);
                }
                // Posted even when the reply lists no contacts, with an empty map.
                EventBus eBus = EventService.getInstance().eventBus;
                if (eBus != null) {
                    eBus.post(new UpdateBlockListViewEvent(listContactUpdate));
                }
            }
        } else { // error
            AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, AppHelper
                    .newBuilderFromString("ListBlockedContacts type: ")));
        }
    }
}

/*
 * Uploads the device phone book to the server and merges the contacts it returns into local
 * storage. buildRequest takes the list cached by ContactManager, or reads it through the
 * ContentResolver when none is cached. It sends each entry's number with its name, using the
 * number when the name is null. processReply copies each returned contact onto the stored one when
 * imports are enabled and saves them all. It posts ImportContactsEvent, UpdateContactListViewEvent
 * and ApiContactEvent in that order. On every reply, success or not, the session's contact
 * last-update time is set to the reply time and saved.
 */
package vn.briveren.ott.operation.contact;

import android.content.ContentResolver;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.core.service.ContextService;
import app.core.service.EventService;
import app.download.Base64Util;

import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.ContactManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommContact;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.ContactList;
import vn.briveren.ott.model.PhoneContact;
import vn.briveren.ott.model.PhoneContactList;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.provider.PreferenceProvider;
import vn.briveren.ott.pubsub.event.ApiContactEvent;
import vn.briveren.ott.pubsub.event.ImportContactsEvent;
import vn.briveren.ott.pubsub.event.UpdateContactListViewEvent;

public class ImportContactsOperation extends TCPOperation {
    /**
     * Despite the name this holds a ContentResolver, used only when ContactManager has no cached
     * phone contacts.
     */
    public ContentResolver context;
    /**
     * Set when the request bytes are finished; stays 0 when the phone book is empty.
     */
    public long endData = 0;

    public ImportContactsOperation(ContentResolver context) {
        super(205, CommContact.ImportContacts.iD);
        this.context = context;
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().d("Build ImportContacts Request");
        CommContact.ImportContacts.Request.Builder builder = CommContact.ImportContacts.Request.newBuilder();
        ArrayList<PhoneContact> phoneContactListTemp = ContactManager.getInstance().getPhoneContactList();
        if (phoneContactListTemp == null) {
            phoneContactListTemp = PhoneContactList.retrieveContacts(context);
        }
        long statDate = System.currentTimeMillis();

        // A missing or empty phone book produces null, so nothing is sent.
        if (phoneContactListTemp != null && phoneContactListTemp.size() > 0) {
            for (int i = 0; i < phoneContactListTemp.size(); i++) {
                CommContact.ImportContacts.Phonebook.Builder builder1 = CommContact.ImportContacts.Phonebook.newBuilder();
                builder1.setTel(phoneContactListTemp.get(i).getTel());
                builder1.setName(phoneContactListTemp.get(i).getName() != null ? phoneContactListTemp.get(i).getName() : phoneContactListTemp.get(i).getTel());
                builder.addPhonebooks(builder1);
            }
            endData = System.currentTimeMillis();
            return builder.build().toByteArray();
        }
        return null;
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        long receiveData = System.currentTimeMillis();
        if (!reply.hasType()) { // không có Type
            AppLog.tagApp().detailError("ImportContacts has not type");
        } else if (reply.getType() == 0) { // OK
            if (!reply.hasExtension(CommContact.ImportContacts.iD)) {
                AppLog.tagApp().detailError("ImportContacts has not Extension");
            } else {
                CommContact.ImportContacts.Reply extension = reply.getExtension(CommContact.ImportContacts.iD);
                // Thành công
                AppLog.tagApp().d("ImportContacts ok");

                Map<String, Contact> listContactUpdate = new HashMap<>();
                ContactList contactList = new ContactList();

                Map<String, Contact> contactListTemp = new HashMap<>();
                // Stored contacts are reused only when isImportContact is true. Otherwise the map
                // stays empty and every returned contact starts as a fresh Contact.
                if (ContactManager.getInstance().isImportContact()) {
                    contactListTemp = OttRepository.getInstance().getContactDataSource().getContactList();
                }
                //đồng bộ danh bạ
                for (int i = 0; i < extension.getContactsCount(); i++) {
                    CommModel.Contact contact = extension.getContacts(i);
                    Contact contactOld = null;
                    if (contactListTemp != null) {
                        // Stored contacts are keyed by the hexToBase64 form of the id, so the raw
                        // protobuf id is converted before the lookup.
                        contactOld = contactListTemp.get(Base64Util.hexToBase64(contact.getContactId()));
                    }
                    if (contactOld == null) {
                        contactOld = new Contact(contact.getContactId());
                    }
                    ContactList.copy(contactOld, extension.getContacts(i));
                    contactList.add(contactOld);
                    // Blocked contacts are still saved below but are left out of the list-view
                    // update.
                    if (!contactOld.getBlock()) {
                        listContactUpdate.put(contactOld.getId(), contactOld);
                    }
                }
                // Written before the session is updated at the end, so the preference keeps the
                // last-update time from before this reply.
                PreferenceProvider.getInstance(ContextService.getInstance().context).setLong("KEY_CONTACT_LAST_UPDATE_FIX_UPDATE_CHAT", SessionManager.getInstance().getSession().getContactLastUpdate());
                EventBus eBus = EventService.getInstance().eventBus;
                if (eBus != null) {
                    eBus.post(new ImportContactsEvent());
                }
                eBus = EventService.getInstance().eventBus;
                if (eBus != null) {
                    eBus.post(new UpdateContactListViewEvent(listContactUpdate));
                }
                // Saved after the list-view event is posted, so ApiContactEvent is the only event
                // sent once the contacts are stored.
                OttRepository.getInstance().getContactDataSource().insertContactList(contactList);
                eBus = EventService.getInstance().eventBus;
                if (eBus != null) {
                    eBus.post(new ApiContactEvent());
                }
            }
        } else { // error
            AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, AppHelper
                    .newBuilderFromString("ImportContacts type: ")));
        }
        // Runs on every path, including a missing type, a missing extension and error replies,
        // moving the stored last-update time to the server's reply time.
        SessionManager.getInstance().getSession().setContactLastUpdate(reply.getTime());
        SessionManager.getInstance().saveToDb();
    }

}

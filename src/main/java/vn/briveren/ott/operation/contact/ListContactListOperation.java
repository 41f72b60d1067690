/*
 * Fetches the whole contact list in one request of up to 2000 entries and merges it into the
 * stored contacts. buildRequest always sends lastTime 0. If no session exists, it loads one from
 * app preferences and zeroes its contact timestamp. processReply first reports the contact count
 * and clears the first-time flag. It then merges each contact, refreshes the open chat's peer when
 * that contact is in the reply, and saves the batch. Before the session timestamp is replaced by
 * the reply time, it copies the old timestamp into the preference that ListContactFullOperation
 * uses as its lastTime.
 */
package vn.briveren.ott.operation.contact;

import android.text.TextUtils;
import android.util.Log;

import app.model.Level;
import app.core.service.ContextService;
import app.core.service.EventService;
import app.download.Base64Util;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommContact;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.ContactList;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.provider.PreferenceProvider;
import vn.briveren.ott.pubsub.event.ApiContactEvent;
import vn.briveren.ott.pubsub.event.ContactUpdateEvent;
import vn.briveren.ott.pubsub.event.ListContactResultEvent;
import vn.briveren.ott.pubsub.event.UpdateContactListViewEvent;
import vn.briveren.ott.utils.Utils;

public class ListContactListOperation extends TCPOperation {
    public static final String TAG = ListContactListOperation.class.getSimpleName();

    public ListContactListOperation() {
        super(218, CommContact.ListContactsMyVNPT.iD);
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().e("Build Request: ListContactList");
        CommContact.ListContactsMyVNPT.Request.Builder builder = CommContact.ListContactsMyVNPT.Request.newBuilder();

        if (SessionManager.getInstance().getSession() != null) {
            // Either branch sends lastTime 0; the stored timestamp is only logged here.
            if (!TextUtils.isEmpty(Long.toString(SessionManager.getInstance().getSession().getContactLastUpdate()))) {
                Log.e("CheckEmpty: ", "ListContactList not isEmpty: " + SessionManager.getInstance().getSession().getContactLastUpdate());
                Utils.logContact("ListContactList not isEmpty: " + SessionManager.getInstance().getSession().getContactLastUpdate());
                builder.setLastTime(0);
            } else {
                Log.e("CheckEmpty: ", "ListContactList isEmpty: " + SessionManager.getInstance().getSession().getContactLastUpdate());
                Utils.logContact("ListContactList isEmpty: " + SessionManager.getInstance().getSession().getContactLastUpdate());
                builder.setLastTime(0);
                SessionManager.getInstance().getSession().setContactLastUpdate(0);
            }
        } else {
            Log.e("CheckEmpty: ", "ListContactList Session null : ");
            Utils.logContact("ListContactList Session null ");
            builder.setLastTime(0);
            if (SessionManager.getInstance().getSession() == null) {
                // The session is loaded here because the line after this block dereferences it.
                SessionManager.getInstance().loadFromAppPreference();
                Utils.logCall(TAG + "Session manager getSession == null");
            }
            SessionManager.getInstance().getSession().setContactLastUpdate(0);
        }

        // The server is asked for at most 2000 contacts with sort option 0; nothing here requests
        // further pages.
        builder.setMaxSize(2000L);
        builder.setSortOption(0L);
        return builder.build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        AppLog.tagApp().e("Process reply: ListContactList");

        int errorId = -7505;

        if (!reply.hasType()) {
            AppLog.tagApp().detailError("ListContacts has not type");
            errorId = R.string.system_error;
        } else if (reply.getType() != 0) {
            AppLog.tagApp().detailError("ListContacts type: " + reply.getType());
        } else if (!reply.hasExtension(CommContact.ListContactsMyVNPT.iD)) {
            AppLog.tagApp().detailError("ListContacts has not Extension");
            errorId = R.string.system_error;
        } else {
            CommContact.ListContactsMyVNPT.Reply contactReply = reply.getExtension(CommContact.ListContactsMyVNPT.iD);
            AppLog.tagApp().e("ListContactList Contact count: " + contactReply.getContactsCount());
            Log.e("CheckEmpty: ", "ListContactList Contact count : " + contactReply.getContactsCount());
            Utils.logContact("ListContactList Contact count: " + contactReply.getContactsCount());
            Utils.logCheckIsMine("ListContactList Contact count: " + contactReply.getContactsCount());
            // Cleared for any reply that carries the extension, even one with zero contacts.
            SessionManager.getInstance().isFirstTime = false;

            Log.e(TAG, "processReply: " + contactReply.getContactsCount());
            // Posted before any merging, including when the count is 0, so listeners learn the
            // size even if nothing else follows.
            ListContactResultEvent resultEvent = new ListContactResultEvent(contactReply.getContactsCount());
            EventBus eventBus = EventService.getInstance().eventBus;
            if (eventBus != null)
                eventBus.post(resultEvent);
            if (contactReply.getContactsCount() != 0) {

                Map<String, Contact> mapContacts = new HashMap<String, Contact>();
                ContactList contactList = new ContactList();

                Map<String, Contact> mapAllContact = new HashMap<String, Contact>();

                // The stored contacts are fetched once as a map keyed by the Base64 form of the
                // contact id, instead of one lookup per contact. If the map is null, every reply
                // contact is created new.
                mapAllContact = OttRepository.getInstance().getContactDataSource().getContactList();

                for (int i = 0; i < contactReply.getContactsCount(); i++) {
                    Contact co = mapAllContact != null ? mapAllContact.get(Base64Util.encodeBase64Object(contactReply.getContacts(i).getContactId())) : null;
                    if (co == null)
                        co = new Contact(contactReply.getContacts(i).getContactId());
                    ContactList.copy(co, contactReply.getContacts(i));
                    if (co.getType() == Contact.Type.VCONTACT)
                        Utils.logCheckIsMine("ListContactList Contact name: " + co.getName());
                    contactList.add(co);
                    // Blocked contacts are saved with the batch but left out of the map sent to
                    // the view.
                    if (!co.getBlock())
                        mapContacts.put(co.getId(), co);

                    // The open chat's contact id is compared with each merged contact's id. On a
                    // match, a ContactUpdateEvent carries the refreshed contact so the chat can
                    // update its peer info.
                    if (ChatManager.getInstance() != null && ChatManager.getInstance().getChat() != null && ChatManager.getInstance().getChat().getContactId() != null) {
                        if (ChatManager.getInstance().getChat().getContactId().equals(co.getId())) {
                            Log.e(TAG, "processReply: update chat peer info");
                            ContactUpdateEvent contactUpdateEvent = new ContactUpdateEvent(co);
                            eventBus = EventService.getInstance().eventBus;
                            if (eventBus != null)
                                eventBus.post(contactUpdateEvent);
                        }
                    }
                }
                Log.e("CheckEmpty: ", "ListContactList Contact count : " + mapContacts.size());
                Utils.logContact("ListContactList update view: " + mapContacts.size());
                Log.e("ListContactList", "getContactLastUpdate = " + SessionManager.getInstance().getSession().getContactLastUpdate());
                // The session timestamp read here is still the previous reply's time, because it
                // is replaced only after this block. For example, with 1000 stored and a reply
                // time of 2000, the preference gets 1000 and the session ends at 2000.
                PreferenceProvider.getInstance(ContextService.getInstance().context).setLong("KEY_CONTACT_LAST_UPDATE_FIX_UPDATE_CHAT", SessionManager.getInstance().getSession().getContactLastUpdate());
                Log.e("ListContactList", "mapAllContact = " + mapAllContact.size() + " hehe: " + mapContacts.size());

                // Order is view event, then database insert, then ApiContactEvent. Unlike
                // ListContactFullOperation, no UpdateChatListEvent is posted.
                UpdateContactListViewEvent updateEvent = new UpdateContactListViewEvent(mapContacts);
                eventBus = EventService.getInstance().eventBus;
                if (eventBus != null)
                    eventBus.post(updateEvent);
                OttRepository.getInstance().getContactDataSource().insertContactList(contactList);
                ApiContactEvent apiEvent = new ApiContactEvent();
                eventBus = EventService.getInstance().eventBus;
                if (eventBus != null)
                    eventBus.post(apiEvent);
                Log.e("ListContactList: ", "Finished Contact count : " + mapContacts.size());
            }

            // Runs for empty replies as well, so the session timestamp always tracks the latest
            // reply time once the extension is present.
            SessionManager.getInstance().getSession().setContactLastUpdate(reply.getTime());
            SessionManager.getInstance().saveToDb();

        }
        // Posted for every outcome, using -7505 unless a missing type or extension set
        // system_error.
        Level errorEvent = new Level(errorId);
        EventBus eventBus = EventService.getInstance().eventBus;
        if (eventBus != null)
            eventBus.post(errorEvent);
    }
}

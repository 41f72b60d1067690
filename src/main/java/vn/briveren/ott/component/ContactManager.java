/*
 * Keeps contact state for the signed-in account as a service singleton and ties the phone address
 * book, a list of per-account login records and the contact repository together. Login records
 * live in memory in userLogins and are stored as a JSON array under the "first_login" preference,
 * with loadUserLogin reading it and both saveUserLogin variants rewriting it. Phone contacts are
 * read on a RetrievePhoneContactTask, cached in phoneContactList and then pushed through
 * ImportContactsOperation. Presence updates are merged into stored contacts, chats and calls, and
 * a ContactUpdateEvent is posted when the contact is the peer of the open chat. start must run
 * before stop, because stop clears the nearbyList that start creates.
 */
package vn.briveren.ott.component;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import app.core.Service2;
import app.core.service.ContextService;
import app.core.service.EventService;
import app.download.Base64Util;
import app.util.AppHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.ContactList;
import vn.briveren.ott.model.PhoneContactList;
import vn.briveren.ott.model.Profile;
import vn.briveren.ott.model.UserLogin;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.operation.contact.ImportContactsOperation;
import vn.briveren.ott.operation.contact.ListBlockedContactsOperation;
import vn.briveren.ott.operation.contact.ListContactListOperation;
import vn.briveren.ott.operation.contact.ListContactVNPTOperation;
import vn.briveren.ott.operation.contact.LoadContactsOperation;
import vn.briveren.ott.pubsub.event.ContactUpdateEvent;
import vn.briveren.ott.pubsub.event.RetrieveContactsEvent;

public class ContactManager extends Service2 {
    public final String                 TAG          = "ContactManager";
    public       ContactList            nearbyList;
    public       PhoneContactList       phoneContactList;
    /**
     * In-memory login records, each matched to an account by id or by tel; filled by loadUserLogin
     * and written back whole by the saveUserLogin methods.
     */
    public       ArrayList<UserLogin>   userLogins   = new ArrayList<>();
    /**
     * Handle to the phone-contact read in progress, or null when none is tracked; onPostExecute
     * clears it through releaseTask so a later retrievePhoneContacts can start a new task.
     */
    public       RetrievePhoneContactTask retrievePhoneContact;
    public       Contact                currentContact;
    public       boolean                isImportContact = false;
    public       boolean                isReloadContactList = false;

    @Override
    public void initialize() {

    }

    @Override
    public void start() {
        nearbyList = new ContactList();
        currentContact = new Contact();
    }

    @Override
    public void stop() {
        nearbyList.clearData();
    }

    public static ContactManager getInstance() {
        return Service2.getInstance(ContactManager.class);
    }

    /**
     * Scans every record and keeps the last one whose id or tel equals the current profile's, so
     * with two matches the later one wins; when nothing matches it returns a fresh empty UserLogin
     * rather than null.
     */
    public UserLogin getUserLogin() {
        UserLogin user = new UserLogin();
        String id = SessionManager.getInstance().getProfile().getId();
        String tel = SessionManager.getInstance().getProfile().getTel();
        for (UserLogin userLogin : userLogins) {
            if (userLogin.getId().equals(id) || userLogin.getTel().equals(tel)) {
                user = userLogin;
            }
        }
        return user;
    }

    /**
     * Returns false as soon as a record with the same id or tel exists, otherwise true. Only an
     * empty list leads to a save: a record for the current profile is stored first and then true
     * is returned, while a non-empty list with no match saves nothing.
     */
    public boolean importConfirm(String id, String tel) {
        Log.e(TAG, "importConfirm: userLogins before = " + userLogins.size());
        if (userLogins.size() > 0) {
            for (UserLogin user : userLogins) {
                Log.e(TAG, "importConfirm: tel = " + user.getTel() + " isSyn " + user.isSynContact() + " id " + id + " tel " + tel);
                if (user.getId().equals(id) || user.getTel().equals(tel)) {
                    return false;
                }
            }
            Log.e(TAG, "importConfirm: userLogins after = " + userLogins.size());
            return true;
        } else {
            saveUserLogin();
        }
        return true;
    }

    public void importContacts() {
        retrievePhoneContacts(true);
    }

    /**
     * Reuses cached phone contacts by posting RetrieveContactsEvent when a read has already filled
     * phoneContactList; otherwise starts the background read and passes update through as its
     * argument. The post is skipped when the bus is null.
     */
    public void importContacts(boolean update) {
        if (phoneContactList != null) {
            Log.e(TAG, "importContacts: phoneContactList != null");
            EventService eventService = EventService.getInstance();
            RetrieveContactsEvent event = new RetrieveContactsEvent();
            EventBus eventBus = eventService.eventBus;
            if (eventBus != null) {
                eventBus.post(event);
            }
        } else {
            Log.e(TAG, "importContacts: phoneContactList == null");
            retrievePhoneContacts(update);
        }
    }

    public boolean isReloadContactList() {
        return isReloadContactList;
    }

    public void setReloadContactList(boolean reloadContactList) {
        isReloadContactList = reloadContactList;
    }

    public boolean isImportContact() {
        return isImportContact;
    }

    public void setImportContact(boolean importContact) {
        isImportContact = importContact;
    }

    /**
     * Fires the import with the application content resolver; it is run only from the task's
     * onPostExecute, after the read has finished.
     */
    private void sendImportContact() {
        Context context = ContextService.getInstance().context;
        new ImportContactsOperation(context.getContentResolver()).fire();
    }

    /**
     * Rebuilds userLogins from the stored preference and clears it first, so the list matches
     * storage and does not accumulate across calls. An empty or missing value leaves the list
     * empty.
     */
    public void loadUserLogin() {
        AppLog.tagApp().d("Execute LoadUserLogin");
        userLogins.clear();
        String json = "";
        try {
            json = AppPrefManager.getInstance().getString("first_login");
        } catch (Exception e) {
            AppLog.tagApp().detailError(e.toString());
            AppPrefManager.getInstance().remove("first_login");
            json = AppPrefManager.getInstance().getString("first_login");
        }

        if (TextUtils.isEmpty(json)) {
            return;
        }

        try {
            org.json.JSONArray jsonArray = new org.json.JSONArray(json);
            if (jsonArray.length() > 0) {
                Gson parser = new Gson();
                // Each array element is parsed on its own with Gson; an exception midway keeps the
                // records already added and skips the rest.
                for (int i = 0; i < jsonArray.length(); i++) {
                    UserLogin user = parser.fromJson(jsonArray.get(i).toString(), UserLogin.class);
                    userLogins.add(user);
                }
            } else {
                AppLog.tagApp().detailError("NO OBJECT");

            }
        } catch (Exception e) {
            AppLog.tagApp().detailError(e.toString());
        }

        Log.e("loadUserLogin ", "loadUserLogin " + userLogins.size());
    }

    /**
     * Replaces every record matching the current id or tel with one new record carrying isImport,
     * then rewrites the whole list. Example: records {id 1} and {tel 555} with a profile of id 1
     * and tel 555 are both removed and one record is added, leaving a single entry for that
     * account.
     */
    public void saveUserLogin(boolean isImport) {
        UserLogin user = new UserLogin();
        String id = SessionManager.getInstance().getProfile().getId();
        String tel = SessionManager.getInstance().getProfile().getTel();
        user.setSynContact(isImport);
        user.setId(SessionManager.getInstance().getProfile().getId());
        user.setTel(SessionManager.getInstance().getProfile().getTel());

        Log.e(TAG, "saveUserLogin: userLogin= " + userLogins.size());
        // Removal goes through the iterator because removing inside a for-each loop over the same
        // list would throw ConcurrentModificationException.
        for (Iterator<UserLogin> iterator = userLogins.iterator(); iterator.hasNext(); ) {
            UserLogin userLogin = iterator.next();
            if (userLogin.getId().equals(id) || userLogin.getTel().equals(tel)) {
                iterator.remove();
            }
        }
        getUserLogins().add(user);
        for (UserLogin userLogin : userLogins) {
            if (userLogin.getId().equals(id) || userLogin.getTel().equals(tel)) {
                Log.e(TAG, "saveUserLogin: name = " + userLogin.getTel() + " isSyn " + userLogin.isSynContact());
            }
        }
        String json = new Gson().toJson(getUserLogins());
        AppPrefManager.getInstance().setString("first_login", json);
    }

    /**
     * Falls back to AppHelper.getCurrentProfile when the session has no profile, and writes
     * nothing when no profile is found. Unlike the overload, it appends without removing existing
     * matches and leaves the sync flag at the UserLogin default.
     */
    public void saveUserLogin() {
        UserLogin user = new UserLogin();
        Profile profile = null;
        if (SessionManager.getInstance() != null) {
            profile = SessionManager.getInstance().getProfile();
            if (profile == null) {
                profile = AppHelper.getCurrentProfile();
            }
        }

        if (profile == null) {
            return;
        }

        user.setId(profile.getId());
        user.setTel(profile.getTel());
        getUserLogins().add(user);
        String json = new Gson().toJson(getUserLogins());
        AppPrefManager.getInstance().setString("first_login", json);
    }

    public ArrayList<UserLogin> getUserLogins() {
        return userLogins;
    }

    public void loadContactList() {
        new LoadContactsOperation().fire();
    }

    /**
     * Stamps the contact as active now, notifies the open chat when this contact is its peer,
     * copies name, avatar, online state and active time onto the stored chat, then saves the
     * contact and updates the online state of its calls. A null contact is ignored.
     */
    public void updateContactOnline(Contact contact) {
        if (contact != null) {

            Log.e(TAG, "updateContactOnline: " + contact.getName());
            contact.setActiveTime(System.currentTimeMillis());
            // Each link of the chain is checked for null, so the event is posted only when a chat
            // is open and its contact id equals this contact's id.
            if (ChatManager.getInstance() != null && ChatManager.getInstance().getChat() != null && ChatManager.getInstance().getChat().getContactId() != null && ChatManager.getInstance().getChat().getContactId()
                    .equals(contact.getId())) {
                Log.e(TAG, "updateActiveTime: update chat peer info");
                EventService eventService = EventService.getInstance();
                ContactUpdateEvent event = new ContactUpdateEvent(contact);
                EventBus eventBus = eventService.eventBus;
                if (eventBus != null) {
                    eventBus.post(event);
                }
            }
            Chat chat = OttRepository.getInstance().getChatDataSource().getChatWithContactId(contact.getId());
            if (chat != null) {
                chat.setFriend(true);
                Log.e(TAG, "updateChatOnline: " + chat.getName());
                chat.setOnline(contact.isOnline());
                chat.setContactName(contact.getName());
                chat.setContactUppercaseName(contact.getUppercaseName());
                chat.setContactActiveTime(contact.getActiveTime());
                chat.setAvatar(contact.getAvatar());
                OttRepository.getInstance().getChatDataSource().insert(chat);
            }

            OttRepository.getInstance().getContactDataSource().insertContact(contact);
            OttRepository.getInstance().getCallDataSource().setCallIsOnline(contact.getId(), contact.isOnline(), true);
        }
    }

    /**
     * Merges a batch of presence records into the contacts map. The hex user id of each presence
     * is converted with hexToBase64 to form the map key, and presences with no matching contact
     * are skipped. Call state is written per contact inside the loop, while contacts and chats are
     * written in one batch at the end.
     */
    public void updateActiveTime(List<CommModel.Presence> presences) {
        if (!SessionManager.getInstance().isUpdatingDB) {

            ContactList vietTalkContacts = new ContactList();
            ArrayList<Chat> listChat = new ArrayList<>();
            ArrayList<Contact> localContacts         = new ArrayList<>();
            Map<String, Contact> mapLocalContacts = OttRepository.getInstance().getContactDataSource().getVietTalkList();
            for (CommModel.Presence presence : presences) {
                Contact contact = mapLocalContacts.get(Base64Util.hexToBase64(presence.getUserId()));
                if (contact != null) {
                    // The presence active time is subtracted from the current millisecond clock;
                    // for example a clock of 1,000,000 and a presence value of 60,000 give an
                    // active time of 940,000.
                    contact.setActiveTime(System.currentTimeMillis() - presence.getActiveTime());
                    vietTalkContacts.add(contact);

                    if (ChatManager.getInstance() != null && ChatManager.getInstance().getChat() != null && ChatManager.getInstance().getChat().getContactId() != null && ChatManager.getInstance().getChat().getContactId()
                            .equals(contact.getId())) {
                        Log.e(TAG, "updateActiveTime: update chat peer info");
                        EventService eventService = EventService.getInstance();
                        ContactUpdateEvent event = new ContactUpdateEvent(contact);
                        EventBus eventBus = eventService.eventBus;
                        if (eventBus != null) {
                            eventBus.post(event);
                        }
                    }
                    Chat chat = OttRepository.getInstance().getChatDataSource().getChatWithContactId(contact.getId());

                    if (chat != null) {
                        chat.setFriend(true);
                        chat.setOnline(contact.isOnline());
                        chat.setContactName(contact.getName());
                        chat.setContactUppercaseName(contact.getUppercaseName());
                        chat.setContactActiveTime(contact.getActiveTime());
                        chat.setAvatar(contact.getAvatar());
                        listChat.add(chat);
                    }

                    OttRepository.getInstance().getCallDataSource().setCallIsOnline(contact.getId(), contact.isOnline(), true);
                }
            }

            // The flag is checked again, so the batch writes are skipped if the session started
            // updating the database while the loop ran; the call updates made in the loop are
            // still kept.
            if (!SessionManager.getInstance().isUpdatingDB) {
                OttRepository.getInstance().getContactDataSource().insertContactList(vietTalkContacts);
                OttRepository.getInstance().getChatDataSource().insertMulti(listChat);
            }
        }
    }

    /**
     * Copies the repository map into a new ContactList without firing events and sorts it by name,
     * so each call returns a fresh snapshot that callers can change without touching the
     * repository.
     */
    public ContactList getContactList() {
        ContactList contactList = new ContactList();
        Map<String, Contact> contacts = OttRepository.getInstance().getContactDataSource().getContactList();
        for (Map.Entry<String, Contact> entry : contacts.entrySet()) {
            contactList.insertOrUpdateWithoutEvent(entry.getValue());
        }
        contactList.sortViaName();
        return contactList;
    }

    public ContactList getAllContactList() {
        ContactList localContacts = new ContactList();
        Map<String, Contact> contactHashMap = OttRepository.getInstance().getContactDataSource().getAllContactList();
        for (Map.Entry<String, Contact> entry : contactHashMap.entrySet()) {
            localContacts.insertOrUpdateWithoutEvent(entry.getValue());
        }
        localContacts.sortViaName();
        return localContacts;
    }

    /**
     * Unlike getContactList and getAllContactList, this method and getVietTalkListWithoutBlock
     * insert the map without sorting, so their order is whatever ContactList produces.
     */
    public ContactList getVietTalkList() {
        ContactList contacts = new ContactList();
        contacts.insertOrUpdateWithoutEvent(OttRepository.getInstance().getContactDataSource().getVietTalkList());
        return contacts;
    }

    public ContactList getVietTalkListWithoutBlock() {
        ContactList contacts = new ContactList();
        contacts.insertOrUpdateWithoutEvent(OttRepository.getInstance().getContactDataSource().getVietTalkListWithoutBlock());
        return contacts;

    }

    /**
     * Cancels with interruption allowed and forgets the task; onPostExecute also calls it, where
     * cancelling an already finished task has no effect.
     */
    public void releaseTask() {
        if (retrievePhoneContact != null) {
            retrievePhoneContact.cancel(true);
            retrievePhoneContact = null;
            Log.e(TAG, "releaseTask: ");
        }
    }

    public void resetRetrievePhoneContact() {
        if (retrievePhoneContact != null) {
            retrievePhoneContact.cancel(true);
            Log.e(TAG, "resetRetrievePhoneContact: " + retrievePhoneContact.getStatus());
            retrievePhoneContact = null;
        }
    }

    public boolean isRetrievePhoneContact() {
        if (retrievePhoneContact != null) {
            Log.e(TAG, "isRetrievePhoneContact= " + retrievePhoneContact + " " + retrievePhoneContact.getStatus());
        }
        // Only a RUNNING task counts, so a task that is still referenced but PENDING or FINISHED
        // does not block a new one, and retrievePhoneContacts then replaces it.
        return retrievePhoneContact != null && retrievePhoneContact.getStatus() == AsyncTask.Status.RUNNING;
    }

    /**
     * Starts at most one running read; a call made while a read is running is dropped, not queued,
     * and its update flag is lost.
     */
    public void retrievePhoneContacts(boolean update) {
        Log.e(TAG, "retrievePhoneContacts isRetrievePhoneContact = " + isRetrievePhoneContact());
        if (!isRetrievePhoneContact()) {
            retrievePhoneContact = new RetrievePhoneContactTask();
            retrievePhoneContact.execute(update);
        }
    }

    public PhoneContactList getPhoneContactList() {
        return phoneContactList;
    }

    public void setPhoneContactList(PhoneContactList phoneContactList) {
        this.phoneContactList = phoneContactList;
    }

    public void listContactList() {
        new ListContactListOperation().fire();
    }

    public void listBlockList() {
        new ListBlockedContactsOperation().fire();
    }

    public void listContactVNPT() {
        new ListContactVNPTOperation().fire();
    }

    /**
     * Reads phone contacts off the main thread when READ_CONTACTS is granted. Otherwise
     * phoneContactList keeps its previous value. Exceptions are logged, so the result is null
     * when no argument was passed. The import is fired even when permission was denied, but not
     * when the read failed.
     */
    public class RetrievePhoneContactTask extends AsyncTask<Boolean, Void, Boolean> {
        /**
         * Set when the background read throws, and checked after the read to decide whether the
         * import operation runs.
         */
        private boolean readFailed = false;

        @Override
        public Boolean doInBackground(Boolean... booleans) {
            Boolean isUpdate = null;
            try {

                isUpdate = booleans[0];
                Context context = ContextService.getInstance().context;
                int retrievePermision = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS);
                if (retrievePermision == PackageManager.PERMISSION_GRANTED) {
                    // The outer phoneContactList field is assigned from the background thread, so
                    // readers on other threads may see the old value until the task completes.
                    phoneContactList = PhoneContactList.retrieveContacts(context.getContentResolver());
                    Log.e(TAG, "doInBackground: phoneContactList = " + phoneContactList.size());
                }

            } catch (Exception e) {
                AppLog.tagApp().detailError(e.toString());
                readFailed = true;
            }
            return isUpdate;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Clears the task handle before the import is sent, so a retrievePhoneContacts call
            // made during or after the import can start a new read.
            releaseTask();
            if (!readFailed) {
                sendImportContact();
            }
        }
    }
}

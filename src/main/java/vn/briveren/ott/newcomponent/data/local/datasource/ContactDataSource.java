/*
 * Stores contacts through ContactDao. Single lookups and writes go straight to the DAO, and two
 * paged search streams build wildcard patterns from the search key. A key starting with 0 is
 * searched both as typed and with that 0 replaced by 84. removeContact also goes through the chat
 * data source to rename the contact's chat after the contact row is deleted.
 */
package vn.briveren.ott.newcomponent.data.local.datasource;

import kotlinx.coroutines.CoroutineScope;

import androidx.paging.rxjava2.PagingRx;

import androidx.paging.PagingData;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.list.ItemCollection;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.ContactList;
import vn.briveren.ott.newcomponent.data.IContactDataSource;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.newcomponent.data.local.dao.ContactDao;
import vn.briveren.ott.utils.Utils;

import io.reactivex.Flowable;
import io.reactivex.Single;

/**
 * Contact storage. The map getters build their maps from the DAO's list with ItemCollection.listToMap.
 */
public class ContactDataSource extends BaseDataSource<Contact, ContactDao> implements IContactDataSource {
    public static final String TAG = "ContactDataSource";

    /**
     * These fields are not read by the paging methods, which pass 20, 20, false and 40 to
     * PagingConfig directly.
     */
    public final int PAGE_SIZE = 20, PREFETCH = 20, INIT_SIZE = 40;
    public final boolean PLACEHOLDER = false;

    public ContactDataSource(ContactDao dao) {
        super(dao);
    }

    @Override
    public void deleteAll() {
        mDao.deleteAll();
    }

    @Override
    public Single<Integer> deleteAllRx() {
        return mDao.deleteAllRx();
    }

    @Override
    public Map<String, Contact> getAllContactList() {
        List<Contact> contactList = mDao.getAllContacts();
        Map<String, Contact> contactMap = ItemCollection.listToMap(contactList);
        return contactMap;
    }

    @Override
    public Map<String, Contact> getBlockList() {
        List<Contact> contactList = mDao.getBlockContacts();
        Map<String, Contact> contactMap = ItemCollection.listToMap(contactList);
        return contactMap;
    }

    @Override
    public Contact getContact(String contactId) {
        return mDao.getContactById(contactId);
    }

    @Override
    public Map<String, Contact> getContactList() {
        List<Contact> contactList = mDao.getContacts();
        Map<String, Contact> contactMap = ItemCollection.listToMap(contactList);
        return contactMap;
    }

    @Override
    public Flowable<PagingData<Contact>> getContactListPaging(CoroutineScope retryDialogListener, String keySearch) {
        Flowable<PagingData<Contact>> pagedListStream;
        // Only a leading 0 triggers the second pattern. For example, the key "0912345" also
        // searches "84912345", and both patterns reach the DAO. A null key throws a
        // NullPointerException here.
        if (keySearch.startsWith("0")) {
            // Also match the number written with the 84 country prefix
            String keySearch1 = keySearch.replaceFirst("0", "84");
            pagedListStream =
                    PagingRx.getFlowable(new Pager<>(new PagingConfig(20, 20, false, 40),
                            () -> mDao.getAvailableContactWithSearch(
                                    "%" + Utils.deAccent(keySearch) + "%",
                                    "%" + Utils.deAccent(keySearch1) + "%"
                            )
                    ));
        } else {
            pagedListStream =
                    PagingRx.getFlowable(new Pager<>(new PagingConfig(20, 20, false, 40),
                            () -> mDao.getAvailableContactWithSearch(
                                    "%" + Utils.deAccent(keySearch) + "%"
                            )
                    ));
        }
        // This stream does not go through cachedIn, so retryDialogListener is unused, unlike in
        // getVietTalkListPaging.
        return pagedListStream;
    }

    @Override
    public Contact getContactWithChatID(String chatId) {
        return mDao.getContactByChatId(chatId);
    }

    @Override
    public Contact getContactWithTel(String tel) {
        return mDao.getContactByTel(tel);
    }

    @Override
    public Map<String, Contact> getVietTalkList() {
        List<Contact> contactList = mDao.getVietTalkList();
        Map<String, Contact> contactMap = ItemCollection.listToMap(contactList);
        return contactMap;
    }

    @Override
    public Flowable<PagingData<Contact>> getVietTalkListPaging(CoroutineScope retryDialogListener, String keySearch) {
        Flowable<PagingData<Contact>> pagedListStream;
        // Uses the same 0-to-84 rule and page settings as getContactListPaging, but against the
        // VietTalk search query.
        if (keySearch.startsWith("0")) {
            // Also match the number written with the 84 country prefix
            String keySearch1 = keySearch.replaceFirst("0", "84");
            pagedListStream =
                    PagingRx.getFlowable(new Pager<>(new PagingConfig(20, 20, false, 40),
                            () -> mDao.getVietTalkListWithSearch(
                                    "%" + Utils.deAccent(keySearch) + "%",
                                    "%" + Utils.deAccent(keySearch1) + "%"
                            )
                    ));
        } else {
            pagedListStream =
                    PagingRx.getFlowable(new Pager<>(new PagingConfig(20, 20, false, 40),
                            () -> mDao.getVietTalkListWithSearch(
                                    "%" + Utils.deAccent(keySearch) + "%"
                            )
                    ));
        }
        // Cached in the given scope, so collectors that come back reuse the loaded pages.
        return PagingRx.cachedIn(pagedListStream, retryDialogListener);
    }

    @Override
    public Map<String, Contact> getVietTalkListWithoutBlock() {
        // Runs the same getVietTalkList query as getVietTalkList, so both methods build equal
        // maps.
        List<Contact> contactList = mDao.getVietTalkList();
        Map<String, Contact> contactMap = ItemCollection.listToMap(contactList);
        return contactMap;
    }

    @Override
    public void insertContact(Contact contact) {
        mDao.insert(contact);
    }

    @Override
    public void insertContactList(ContactList contactList) {
        // Copies the ContactList values into a list for insertMulti, and the row ids are dropped.
        mDao.insertMulti(new ArrayList<>(contactList.getValueCollection()));
    }

    @Override
    public void removeContact(String contactId, String chatId, String chatName) {
        // The contact row is deleted first, then the chat is renamed. The chat is loaded by
        // chatId, not by the contact, so both ids must be given.
        mDao.delete(contactId);
        Chat chat = OttRepository.getInstance().getChatDataSource().getChat(chatId);
        if (chat != null) {
            chat.setName(chatName);
            // Writing through ChatDataSource.insert also stores back the last message and the
            // members that getChat just loaded.
            OttRepository.getInstance().getChatDataSource().insert(chat);
            AppLog.tagApp().detailWarning("update chat name");
        } else {
            AppLog.tagApp().detailWarning("had no chat for rename");
        }
    }

}

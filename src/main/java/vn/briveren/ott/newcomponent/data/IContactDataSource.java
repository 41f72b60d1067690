package vn.briveren.ott.newcomponent.data;

import androidx.paging.PagingData;
import io.reactivex.Flowable;
import io.reactivex.Single;
import java.util.Map;
import kotlinx.coroutines.CoroutineScope;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.ContactList;

/**
 * Storage operations of the Contact table, as ContactDataSource offers them.
 */
public interface IContactDataSource extends IDataSource<Contact> {
    void deleteAll();

    Single<Integer> deleteAllRx();

    Map<String, Contact> getAllContactList();

    Map<String, Contact> getBlockList();

    Contact getContact(String contactId);

    Map<String, Contact> getContactList();

    Flowable<PagingData<Contact>> getContactListPaging(CoroutineScope retryDialogListener, String keySearch);

    Contact getContactWithChatID(String chatId);

    Contact getContactWithTel(String tel);

    Map<String, Contact> getVietTalkList();

    Flowable<PagingData<Contact>> getVietTalkListPaging(CoroutineScope retryDialogListener, String keySearch);

    Map<String, Contact> getVietTalkListWithoutBlock();

    void insertContact(Contact contact);

    void insertContactList(ContactList contactList);

    void removeContact(String contactId, String chatId, String chatName);
}

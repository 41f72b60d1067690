package vn.briveren.ott.newcomponent.data.local.dao;

import androidx.paging.PagingSource;
import java.util.List;
import vn.briveren.ott.model.Contact;
import io.reactivex.Single;
import io.reactivex.Flowable;

/**
 * Queries of the Contact table (Room DAO; ContactDao_Impl is its generated implementation).
 */
public abstract class ContactDao extends BaseDao<Contact> {
    public abstract void delete(String id);

    public abstract Single<Integer> deleteRx(String id);

    public abstract void deleteAll();

    public abstract Single<Integer> deleteAllRx();

    public abstract List<Contact> getAllContacts();

    public abstract Flowable<List<Contact>> getAllContactsRx();

    public abstract List<Contact> getBlockContacts();

    public abstract Flowable<List<Contact>> getBlockContactsRx();

    public abstract List<Contact> getContacts();

    public abstract Flowable<List<Contact>> getContactsRx();

    public abstract Flowable<List<Contact>> getContactByTypeRx(Contact.Type type);

    public abstract List<Contact> getContactByType(Contact.Type type);

    public abstract List<Contact> getContactByTypeWithOutBlock(Contact.Type type);

    public abstract Flowable<Contact> getContactByIdRx(String id);

    public abstract Contact getContactById(String id);

    public abstract Flowable<Contact> getContactByChatIdRx(String chatId);

    public abstract Contact getContactByChatId(String chatId);

    public abstract Flowable<Contact> getContactByTelRx(String contactTel);

    public abstract Contact getContactByTel(String contactTel);

    public abstract PagingSource<Integer, Contact> getAvailableContact();

    public abstract PagingSource<Integer, Contact> getVietTalkListWithSearch(String searchName);

    public abstract PagingSource<Integer, Contact> getVietTalkListWithSearch(String searchName, String searchTel);

    public abstract PagingSource<Integer, Contact> getAvailableContactWithSearch(String searchName);

    public abstract PagingSource<Integer, Contact> getAvailableContactWithSearch(String searchName, String searchTel);

    /**
     * The contacts who use the app (type VCONTACT) and are not blocked.
     */
    public List<Contact> getVietTalkList() {
        return getContactByTypeWithOutBlock(Contact.Type.VCONTACT);
    }
}

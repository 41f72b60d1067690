/*
 * Static factory that assembles the data layer over an OttDatabase. Each provide method wraps one
 * DAO in its concrete data source and returns it typed as the interface. getRepository takes every
 * DAO from the database, wraps each one, and hands all eight data sources to the repository
 * builder. The class keeps no state, so every call builds new objects; Injection is the shown
 * caller that calls it once and caches the results.
 */
package vn.briveren.ott.newcomponent.di;

import android.content.Context;

import vn.briveren.ott.newcomponent.data.ICallDataSource;
import vn.briveren.ott.newcomponent.data.IChatDataSource;
import vn.briveren.ott.newcomponent.data.IContactDataSource;
import vn.briveren.ott.newcomponent.data.IFileMessageDataSource;
import vn.briveren.ott.newcomponent.data.IKeyValueDataSource;
import vn.briveren.ott.newcomponent.data.IMemberDataSource;
import vn.briveren.ott.newcomponent.data.IMessageDataSource;
import vn.briveren.ott.newcomponent.data.ITempPhoneDataSource;
import vn.briveren.ott.newcomponent.data.OttRepositoryBuilder;
import vn.briveren.ott.newcomponent.data.local.OttDatabase;
import vn.briveren.ott.newcomponent.data.local.dao.CallDao;
import vn.briveren.ott.newcomponent.data.local.dao.ChatDao;
import vn.briveren.ott.newcomponent.data.local.dao.ContactDao;
import vn.briveren.ott.newcomponent.data.local.dao.FileMessageDao;
import vn.briveren.ott.newcomponent.data.local.dao.KeyValueDao;
import vn.briveren.ott.newcomponent.data.local.dao.MemberDao;
import vn.briveren.ott.newcomponent.data.local.dao.MessageDao;
import vn.briveren.ott.newcomponent.data.local.dao.TempPhoneDao;
import vn.briveren.ott.newcomponent.data.local.datasource.CallDataSource;
import vn.briveren.ott.newcomponent.data.local.datasource.ChatDataSource;
import vn.briveren.ott.newcomponent.data.local.datasource.ContactDataSource;
import vn.briveren.ott.newcomponent.data.local.datasource.FileMessageDataSource;
import vn.briveren.ott.newcomponent.data.local.datasource.KeyValueDataSource;
import vn.briveren.ott.newcomponent.data.local.datasource.MemberDataSource;
import vn.briveren.ott.newcomponent.data.local.datasource.MessageDataSource;
import vn.briveren.ott.newcomponent.data.local.datasource.TempPhoneDataSource;
import vn.briveren.ott.newcomponent.domain.IRepository;

public class DataModule {

    /**
     * Delegates to OttDatabase.newInstance with the given context. Injection passes the
     * application context and stores the result in a static field, so there it is reached only
     * once.
     */
    public static OttDatabase getOttDatabase(Context context) {
        return OttDatabase.newInstance(context);
    }

    /**
     * Each call builds a fresh set of data sources over the same database. Each with call sets one
     * of the eight sources on the builder, and build() produces the repository. A new data source
     * reaches the repository only if it gets both a provide method and a with call in this chain.
     */
    public static IRepository getRepository(OttDatabase db) {
        return OttRepositoryBuilder.anOttRepository()
                .withMCallDataSource(provideCallDataSource(db.getCallDao()))
                .withMChatDataSource(provideChatDataSource(db.getChatDao()))
                .withMContactDataSource(provideContactDataSource(db.getContactDao()))
                .withMKeyValueDataSource(provideKeyValueDataSource(db.getKeyValueDao()))
                .withMMemberDataSource(provideMemberDataSource(db.getMemberDao()))
                .withMMessageDataSource(provideMessageDataSource(db.getMessageDao()))
                .withMTempPhoneDataSource(provideTempPhoneDataSource(db.getTempPhoneDao()))
                .withMFileMessageDataSource(provideFileMessageDataSource(db.getFileMessageDao())).build();
    }

    /**
     * Like the other provide methods, this only constructs the concrete source around the DAO, and
     * nothing here checks the DAO for null.
     */
    public static ICallDataSource provideCallDataSource(CallDao dao) {
        return new CallDataSource(dao);
    }

    public static IChatDataSource provideChatDataSource(ChatDao dao) {
        return new ChatDataSource(dao);
    }

    public static IContactDataSource provideContactDataSource(ContactDao dao) {
        return new ContactDataSource(dao);
    }

    public static IFileMessageDataSource provideFileMessageDataSource(FileMessageDao dao) {
        return new FileMessageDataSource(dao);
    }

    public static IKeyValueDataSource provideKeyValueDataSource(KeyValueDao dao) {
        return new KeyValueDataSource(dao);
    }

    public static IMemberDataSource provideMemberDataSource(MemberDao dao) {
        return new MemberDataSource(dao);
    }

    public static IMessageDataSource provideMessageDataSource(MessageDao dao) {
        return new MessageDataSource(dao);
    }

    public static ITempPhoneDataSource provideTempPhoneDataSource(TempPhoneDao dao) {
        return new TempPhoneDataSource(dao);
    }
}

package vn.briveren.ott.newcomponent.data.local;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import vn.briveren.ott.newcomponent.data.local.dao.CallDao;
import vn.briveren.ott.newcomponent.data.local.dao.ChatDao;
import vn.briveren.ott.newcomponent.data.local.dao.ContactDao;
import vn.briveren.ott.newcomponent.data.local.dao.FileMessageDao;
import vn.briveren.ott.newcomponent.data.local.dao.KeyValueDao;
import vn.briveren.ott.newcomponent.data.local.dao.MemberDao;
import vn.briveren.ott.newcomponent.data.local.dao.MessageDao;
import vn.briveren.ott.newcomponent.data.local.dao.TempPhoneDao;

/**
 * The local OTT database (Room; OttDatabase_Impl is its generated implementation, schema version
 * 6): members, chats, messages, contacts, calls, key-values, temporary numbers and file messages.
 * The data are a cache of the server's, loaded again after sign-in, so an old schema is dropped.
 * Queries run on the calling thread, as the repository's callers expect.
 */
public abstract class OttDatabase extends RoomDatabase {
    public static final String DATABASE_NAME = "ott_room.db";

    public static OttDatabase newInstance(Context context) {
        return Room.databaseBuilder(context.getApplicationContext(), OttDatabase.class, DATABASE_NAME)
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    public abstract MemberDao getMemberDao();

    public abstract ChatDao getChatDao();

    public abstract MessageDao getMessageDao();

    public abstract ContactDao getContactDao();

    public abstract CallDao getCallDao();

    public abstract KeyValueDao getKeyValueDao();

    public abstract TempPhoneDao getTempPhoneDao();

    public abstract FileMessageDao getFileMessageDao();
}

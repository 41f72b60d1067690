package vn.briveren.ott.newcomponent.data.local.dao;

import io.reactivex.Flowable;
import io.reactivex.Single;
import androidx.paging.PagingSource;
import java.util.List;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.others.Wallpaper;

/**
 * Queries of the Chat table (Room DAO; ChatDao_Impl is its generated implementation).
 */
public abstract class ChatDao extends BaseDao<Chat> {
    public abstract void delete(String chatId);

    public abstract void deleteAll();

    public abstract Single<Integer> deleteRx(String chatId);

    public abstract Single<Integer> deleteAllRx();

    public abstract Wallpaper getChatWallpaper(String id);

    public abstract Flowable<Wallpaper> getChatWallpaperRx(String id);

    public abstract Chat getChatById(String id);

    public abstract Flowable<Chat> getChatByIdRx(String id);

    public abstract Chat getChatByContactId(String contactId);

    public abstract Flowable<Chat> getChatByContactIdRx(String contactId);

    public abstract Chat getChatByContactTel(String contactTel);

    public abstract Flowable<Chat> getChatByContactTelRx(String contactTel);

    public abstract PagingSource<Integer, Chat> getAvailableChatExceptRolePaging(Chat.Role role, int limit);

    public abstract List<Chat> getAllChat();

    public abstract Flowable<List<Chat>> getAllChatRx();

    public abstract PagingSource<Integer, Chat> _getChatSearchPaging(Chat.Role role, int limit, String string);

    public abstract PagingSource<Integer, Chat> _getAvailableChatWithTypeExceptRolePaging(Chat.Role role, int limit, Chat.Type chatType);

    public abstract List<Chat> getAvailableChatExceptRole(Chat.Role role, int limit);

    public abstract Flowable<List<Chat>> getAvailableChatExceptRoleRx(Chat.Role role, int limit);

    public abstract Flowable<Integer> getSumChatUnreadRx();

    public abstract int getSumChatUnread();

    public abstract Flowable<Integer> getSumMessageUnreadRx();

    public abstract int getSumMessageUnread();

    /**
     * The chats the list shows: every role but SYSTEM, at most limit of them (-1 = no limit).
     */
    public List<Chat> getAvailableChat(int limit) {
        return getAvailableChatExceptRole(Chat.Role.SYSTEM, limit);
    }

    public Flowable<List<Chat>> getAvailableChatRx(int limit) {
        return getAvailableChatExceptRoleRx(Chat.Role.SYSTEM, limit);
    }

    public PagingSource<Integer, Chat> getAvailableChatPaging(int limit) {
        return getAvailableChatExceptRolePaging(Chat.Role.SYSTEM, limit);
    }

    public PagingSource<Integer, Chat> getChatSearchPaging(int limit, String string) {
        return _getChatSearchPaging(Chat.Role.SYSTEM, limit, string);
    }
}

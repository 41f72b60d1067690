/*
 * Stores chats through ChatDao and attaches data that lives in other tables. On reads it loads
 * each chat's last message and member list from the repository's message and member data sources;
 * the single-chat Rx streams instead read the last message through SqlDatabaseManager. On inserts
 * and updates it writes those relations back after the chat row. Paged streams run each chat
 * through the same relation setup plus a contact lookup, on one shared background thread, and then
 * cache the pages in the caller's coroutine scope.
 */
package vn.briveren.ott.newcomponent.data.local.datasource;

import kotlinx.coroutines.CoroutineScope;

import androidx.paging.rxjava2.PagingRx;
import androidx.paging.PagingDataTransforms;

import androidx.paging.PagingData;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import vn.briveren.ott.component.SqlDatabaseManager;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.ChatList;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.others.Wallpaper;
import vn.briveren.ott.newcomponent.data.IChatDataSource;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.newcomponent.data.local.dao.ChatDao;
import vn.briveren.ott.operation.chat.GetChatsOperation;
import vn.briveren.ott.utils.Utils;

import io.reactivex.Flowable;
import io.reactivex.Single;

public class ChatDataSource extends BaseDataSource<Chat, ChatDao> implements IChatDataSource {
    /**
     * Tag string for this data source.
     */
    public static final String TAG = "ChatDataSource";

    /**
     * These values equal the literals passed to PagingConfig in the paging methods, but those methods do not
     * reference them. Editing these fields alone changes nothing there.
     */
    public final int PAGE_SIZE = 15, PREFETCH = 15, INIT_SIZE = 30;
    /**
     * Has the same value as the placeholder flag passed to PagingConfig, which also does not read
     * this field.
     */
    public final boolean PLACEHOLDER = false;

    /**
     * Shared by getAvailableChatPaging and getChatSearchPaging, so the relation and contact
     * lookups for both streams run one chat at a time on this thread.
     */
    private static final Executor PAGING_MAP_EXECUTOR = Executors.newSingleThreadExecutor();

    public ChatDataSource(ChatDao dao) {
        super(dao);
    }

    /**
     * The linkType is passed to the DAO unchanged, and getAvailableChat() supplies -1.
     */
    private Map<String, Chat> _getAvailableChatApi23(int linkType) {
        Map<String, Chat> chatMap = new LinkedHashMap<>();
        // LinkedHashMap keeps the DAO's row order. A repeated chat id keeps its first position but
        // holds the later chat.
        for (Chat chat : mDao.getAvailableChat(linkType)) {
            chat = chatSetupRelations(chat);
            chatMap.put(chat.getId(), chat);
        }
        return chatMap;
    }

    private Map<String, Chat> _getChatListApi23() {
        Map<String, Chat> chatMap = new LinkedHashMap<>();
        // Each chat costs two more queries, one for its last message and one for its members, so
        // 50 chats make 100 further lookups.
        for (Chat chat : mDao.getAllChat()) {
            chat = chatSetupRelations(chat);
            chatMap.put(chat.getId(), chat);
        }
        return chatMap;
    }

    /**
     * Mutates and returns the same Chat. For null it returns null, so callers can pass a missing
     * DAO result straight through.
     */
    private Chat chatSetupRelations(Chat chat) {
        if (chat == null) return null;
        chat.setLastMessage(
                OttRepository.getInstance()
                        .getMessageDataSource().getMessage(chat.getLastMessageId())
        );

        // The members are copied into a new ArrayList, so later changes to the chat's list do not
        // touch the list the member data source returned.
        chat.setMembers(
                new ArrayList<>(
                        OttRepository.getInstance().getMemberDataSource().getAllMemberOfChat(chat.getId())
                ));
        return chat;
    }

    // Reads the last message through SqlDatabaseManager instead of the message data source
    private Chat chatSetupRelationsRx(Chat chat) {
        // Shares the null rule and the member loading of chatSetupRelations, and differs only in
        // where the last message is read.
        if (chat == null) return null;
        chat.setLastMessage(
                SqlDatabaseManager.getInstance().getChatLastMessage(chat.getLastMessageId())
        );

        chat.setMembers(
                new ArrayList<>(
                        OttRepository.getInstance().getMemberDataSource().getAllMemberOfChat(chat.getId())
                ));
        return chat;
    }

    private List<Chat> chatListSetupRelationsRx(List<Chat> chatList) {
        for (Chat chat : chatList) {
            // Uses chatSetupRelations, not chatSetupRelationsRx, so list streams read last
            // messages through the message data source. The chats are changed in place, and the
            // same list is returned.
            chatSetupRelations(chat);
        }
        return chatList;
    }

    /**
     * Called after the chat row is written.
     */
    private void insertChatRelations(Chat chat) {
        if (chat == null) return;
        // The last message is inserted only when set, while the members are always handed to the
        // member data source's insertMulti.
        if (chat.getLastMessage() != null)
            OttRepository.getInstance()
                    .getMessageDataSource().insertMessage(chat.getLastMessage());

        OttRepository.getInstance().getMemberDataSource().insertMulti(chat.getMembers());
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
    public Single<Integer> deleteRx(String id) {
        return mDao.deleteRx(id);
    }

    @Override
    public Flowable<Collection<Chat>> getAllChatRx() {
        // The operation is fired on every call, before the returned Flowable is subscribed, so it
        // runs even if the stream is never used.
        new GetChatsOperation().fire();
        return mDao.getAllChatRx().map(chatList -> chatListSetupRelationsRx(chatList));
    }

    @Override
    public Map<String, Chat> getAvailableChat() {
        // Passes -1 as the link type, the same value the Rx and paging variants use when no type
        // is given.
        return getAvailableChat(-1);
    }

    @Override
    public Map<String, Chat> getAvailableChat(int linkType) {
        return _getAvailableChatApi23(linkType);
    }

    @Override
    public Flowable<PagingData<Chat>> getAvailableChatPaging(CoroutineScope retryDialogListener) {
        Flowable<PagingData<Chat>> pagedListStream =
                PagingRx.getFlowable(new Pager<>(new PagingConfig(15, 15, false, 30),
                        () -> mDao.getAvailableChatPaging(-1)
                )).map(
                        chatAPagedList -> PagingDataTransforms.map(chatAPagedList, PAGING_MAP_EXECUTOR, chat -> {
                                    // After the relations are loaded, the chat's contact id is
                                    // looked up among stored contacts.
                                    chat = chatSetupRelations(chat);
                                    Contact contact = OttRepository.getInstance().getContactDataSource().getContact(chat.getContactId());
                                    // Unlike applyFriendStatus in CallDataSource, any stored
                                    // contact with this id counts, whatever its type. The name,
                                    // avatar, online state and active time are then copied from
                                    // the contact onto the chat.
                                    if (contact != null) {
                                        chat.setFriend(true);
                                        chat.setOnline(contact.isOnline());
                                        chat.setContactName(contact.getName());
                                        chat.setContactUppercaseName(contact.getUppercaseName());
                                        chat.setContactActiveTime(contact.getActiveTime());
                                        chat.setAvatar(contact.getAvatar());
                                    }
                                    return chat;
                                }
                        ));
        // The pages stay cached in the given scope, so collectors that come back reuse them and do
        // not reload.
        return PagingRx.cachedIn(pagedListStream, retryDialogListener);
    }

    @Override
    public Flowable<Collection<Chat>> getAvailableChatRx() {
        return mDao.getAvailableChatRx(-1).map(chatList -> chatListSetupRelationsRx(chatList));
    }

    @Override
    public Flowable<List<Chat>> getAvailableChatRx(int type) {
        return mDao.getAvailableChatRx(type).map(chatList -> chatListSetupRelationsRx(chatList));
    }

    @Override
    public Chat getChat(String chatId) {
        Chat chat = mDao.getChatById(chatId);
        // The return value can be ignored because chatSetupRelations fills the same object; for an
        // unknown id both values are null.
        chatSetupRelations(chat);
        return chat;
    }

    @Override
    public Flowable<Chat> getChatByContactIdRx(String id) {
        // Each emission from the DAO is re-enriched, so every database change that re-emits also
        // repeats the member and last-message lookups.
        return mDao.getChatByContactIdRx(id).map(chat -> chatSetupRelationsRx(chat));
    }

    @Override
    public Flowable<Chat> getChatByContactTelRx(String tel) {
        return mDao.getChatByContactTelRx(tel).map(chat -> chatSetupRelationsRx(chat));
    }

    @Override
    public Flowable<Chat> getChatByIdRx(String id) {
        return mDao.getChatByIdRx(id).map(chat -> chatSetupRelationsRx(chat));
    }

    @Override
    public Map<String, Chat> getChatList() {
        return _getChatListApi23();
    }

    @Override
    public Flowable<PagingData<Chat>> getChatSearchPaging(CoroutineScope retryDialogListener, String keySearch) {
        // The search key goes through Utils.deAccent and is wrapped in %, the SQL wildcard for any
        // run of characters; for example, the key "an" is sent as "%" + Utils.deAccent("an") +
        // "%". The pattern is rebuilt each time the pager creates a new paging source.
        Flowable<PagingData<Chat>> pagedListStream =
                PagingRx.getFlowable(new Pager<>(new PagingConfig(15, 15, false, 30),
                        () -> mDao.getChatSearchPaging(-1,
                                "%" + Utils.deAccent(keySearch) + "%"
                        ))).map(
                        chatAPagedList -> PagingDataTransforms.map(chatAPagedList, PAGING_MAP_EXECUTOR, chat -> {
                                    // Applies the same relation and contact enrichment as
                                    // getAvailableChatPaging.
                                    chat = chatSetupRelations(chat);
                                    Contact contact = OttRepository.getInstance().getContactDataSource().getContact(chat.getContactId());
                                    if (contact != null) {
                                        chat.setFriend(true);
                                        chat.setOnline(contact.isOnline());
                                        chat.setContactName(contact.getName());
                                        chat.setContactUppercaseName(contact.getUppercaseName());
                                        chat.setContactActiveTime(contact.getActiveTime());
                                        chat.setAvatar(contact.getAvatar());
                                    }
                                    return chat;
                                }
                        ));
        return PagingRx.cachedIn(pagedListStream, retryDialogListener);
    }

    @Override
    public int getChatUnreadCount() {
        return mDao.getSumChatUnread();
    }

    @Override
    public Flowable<Wallpaper> getChatWallpaperRx(String id) {
        return mDao.getChatWallpaperRx(id);
    }

    @Override
    public Chat getChatWithContactId(String id) {
        Chat chat = mDao.getChatByContactId(id);
        chat = chatSetupRelations(chat);
        return chat;
    }

    @Override
    public Chat getChatWithTel(String tel) {
        Chat chat = mDao.getChatByContactTel(tel);
        chat = chatSetupRelations(chat);
        return chat;
    }

    @Override
    public int getMessageUnreadCount() {
        return mDao.getSumMessageUnread();
    }

    @Override
    public Flowable<Integer> getSumChatUnreadRx() {
        return mDao.getSumChatUnreadRx();
    }

    @Override
    public Flowable<Integer> getSumMessageUnreadRx() {
        return mDao.getSumMessageUnreadRx();
    }

    @Override
    public Wallpaper getWallpaperChat(String chatId) {
        return mDao.getChatWallpaper(chatId);
    }

    @Override
    public long insert(Chat model) {
        // The chat row is written before its last message and members. The returned value is the
        // chat row's id only, whatever the relation writes do.
        long insertIdChat = super.insert(model);
        insertChatRelations(model);
        return insertIdChat;
    }

    @Override
    public void insertChat(Chat chat) {
        // Goes through the overridden insert, so the relations are stored as well.
        insert(chat);
    }

    @Override
    public void insertChatList(ChatList chatList) {
        // Copies the ChatList values into a list and hands them to the overridden insertMulti, so
        // each chat's relations are stored too.
        insertMulti(new ArrayList<>(chatList.getValueCollection()));
    }

    @Override
    public List<Long> insertMulti(List<Chat> models) {
        // All chat rows are stored in one DAO call. Each chat then costs one message insert, if it
        // has a last message, and one member insertMulti.
        List<Long> idMultiList = super.insertMulti(models);
        for (Chat chat : models) {
            insertChatRelations(chat);
        }
        return idMultiList;
    }

    @Override
    public void removeChat(String chatId) {
        // Only the chat row is deleted here, and the member and message data sources are not
        // called.
        mDao.delete(chatId);
    }

    @Override
    public int update(Chat model) {
        // The relations are written even when no chat row matched and updateId is 0.
        int updateId = super.update(model);
        insertChatRelations(model);
        return updateId;
    }

    @Override
    public int updateMulti(List<Chat> models) {
        // As with update, the relations of every chat in the list are written whatever multiCount
        // is.
        int multiCount = super.updateMulti(models);
        for (Chat chat : models) {
            insertChatRelations(chat);
        }
        return multiCount;
    }
}

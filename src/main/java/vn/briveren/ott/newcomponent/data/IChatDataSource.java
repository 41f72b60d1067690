package vn.briveren.ott.newcomponent.data;

import androidx.paging.PagingData;
import io.reactivex.Flowable;
import io.reactivex.Single;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import kotlinx.coroutines.CoroutineScope;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.ChatList;
import vn.briveren.ott.model.others.Wallpaper;

/**
 * Storage operations of the Chat table, as ChatDataSource offers them.
 */
public interface IChatDataSource extends IDataSource<Chat> {
    void deleteAll();

    Single<Integer> deleteAllRx();

    Single<Integer> deleteRx(String id);

    Flowable<Collection<Chat>> getAllChatRx();

    Map<String, Chat> getAvailableChat();

    Map<String, Chat> getAvailableChat(int linkType);

    Flowable<PagingData<Chat>> getAvailableChatPaging(CoroutineScope retryDialogListener);

    Flowable<Collection<Chat>> getAvailableChatRx();

    Flowable<List<Chat>> getAvailableChatRx(int type);

    Chat getChat(String chatId);

    Flowable<Chat> getChatByContactIdRx(String id);

    Flowable<Chat> getChatByContactTelRx(String tel);

    Flowable<Chat> getChatByIdRx(String id);

    Map<String, Chat> getChatList();

    Flowable<PagingData<Chat>> getChatSearchPaging(CoroutineScope retryDialogListener, String keySearch);

    int getChatUnreadCount();

    Flowable<Wallpaper> getChatWallpaperRx(String id);

    Chat getChatWithContactId(String id);

    Chat getChatWithTel(String tel);

    int getMessageUnreadCount();

    Flowable<Integer> getSumChatUnreadRx();

    Flowable<Integer> getSumMessageUnreadRx();

    Wallpaper getWallpaperChat(String chatId);

    long insert(Chat model);

    void insertChat(Chat chat);

    void insertChatList(ChatList chatList);

    List<Long> insertMulti(List<Chat> models);

    void removeChat(String chatId);

    int update(Chat model);

    int updateMulti(List<Chat> models);
}

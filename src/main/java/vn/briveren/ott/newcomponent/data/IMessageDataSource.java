package vn.briveren.ott.newcomponent.data;

import androidx.paging.PagingData;
import io.reactivex.Flowable;
import io.reactivex.Single;
import java.util.List;
import java.util.Map;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.MessageList;

/**
 * Storage operations of the Message table, as MessageDataSource offers them.
 */
public interface IMessageDataSource extends IDataSource<Message> {
    void deleteAll();

    Single<Integer> deleteAllRx();

    Map<String, Message> getAllMessages();

    Map<String, Message> getAllMessages(String conversationId);

    Map<String, Message> getAllPinnedMessages(String idChat);

    Map<String, Message> getAllQuoteMessages(String idChat);

    Map<String, Message> getFriendUnSeenMessage(String myId);

    Map<String, Message> getLowerErrorMessage(String idChat, Message message, int limit);

    Map<String, Message> getLowerMessage(String idChat, Message message, int limit);

    Map<String, Message> getLowerMessageWithLimitTime(String idChat, Message firstFocusedMessage, int nLowerMessages, long timeReference);

    Flowable<Message> getLowerPinnedMessageByTime(String idChat, long time, boolean isEqual);

    Message getMessage(String messageId);

    Message getMessageLastSeen(String idChat);

    void insertMessageList(List<Message> messages);

    void insertMessage(Message message);

    void insertMessageList(MessageList messageList);

    Map<String, Message> getMessageListLimited(String idChat);

    Map<String, Message> getMessageListOffsetID(String idChat, String offset);

    List<Message> getPinnedMessage(String idChat);

    Flowable<Integer> getPinnedMessageCount(String idChat);

    Flowable<PagingData<Message>> getPinnedMessageListPaging(String idChat);

    Map<String, Message> getUpperMessage(String idChat, Message message, int limit);

    void removeMessage(String messageId);

    void removeMessageWitchChat(String idChat);

    void unpinAll(String idChat);
}

/*
 * Declares the message queries, the paging source and the deletes that the Room layer implements
 * over Message rows. Methods whose names begin with an underscore take raw status, type or limit
 * arguments. The concrete methods here call them with fixed Message.Status or Message.Type values,
 * so callers pass only a chat id, a time and a count. Reads return lists, single messages,
 * Flowable streams or a PagingSource. Deletes work by message id, by chat, or on every row.
 */
package vn.briveren.ott.newcomponent.data.local.dao;

import androidx.paging.PagingSource;

import java.util.List;

import vn.briveren.ott.model.message.Message;

import io.reactivex.Flowable;
import io.reactivex.Single;

public abstract class MessageDao extends BaseDao<Message> {
    public abstract List<Message> _getLowerErrorMessage(String chatId, long lastTimeStamp, String errorStatus, int numError);

    public abstract List<Message> _getFriendUnSeenMessage(String chatId, Message.Status seenStatus, Message.Status sentStatus, int number);

    public abstract List<Message> _getBetweenMessage(String chatId, long beginTimeStamp, long endTimeStamp, int limit);

    public abstract List<Message> _getMessageWithType(String type, Message.Type tt, int limit);

    public abstract PagingSource<Integer, Message> getListPinnedMessagePaging(String chatId);

    /**
     * This method and getAllQuoteMessages both forward chatId and limit to _getMessageWithType,
     * differing only in the Message.Type they pass.
     */
    public List<Message> getAllPinnedMessages(final String chatId, final int limit) {
        return _getMessageWithType(chatId, Message.Type.SYS_PIN, limit);
    }

    public List<Message> getAllQuoteMessages(final String chatId, final int limit) {
        return _getMessageWithType(chatId, Message.Type.QUOTE, limit);
    }

    /**
     * Passes MSG_DELIVERED in the seenStatus slot and MSG_SENT in the sentStatus slot; number is
     * passed through unchanged.
     */
    public List<Message> getFriendUnSeenMessage(final String chatId, final int number) {
        return _getFriendUnSeenMessage(chatId, Message.Status.MSG_DELIVERED, Message.Status.MSG_SENT, number);
    }

    /**
     * The error status goes in as the enum's name() string, matching the String parameter of
     * _getLowerErrorMessage.
     */
    public List<Message> getLowerErrorMessage(final String chatId, final long time, final int number) {
        return _getLowerErrorMessage(chatId, time, Message.Status.MSG_SEND_ERROR.name(), number);
    }

    public abstract List<Message> getMessagesChat(String chatId, int beginPage, int limit);

    public abstract List<Message> getMessagesWithLimited(String chatId, long lastTimeStamp, int number);

    public abstract List<Message> getAllMessageChat(String chatId);

    public abstract List<Message> getMessageChatByTime(String chatId, long startTime, int number);

    public abstract List<Message> getMessages(String chatId, int number);

    /**
     * Forwards all four arguments in order to _getBetweenMessage, with number becoming its limit.
     */
    public List<Message> getLowerMessageWithLimitTime(final String chatId, final long beginTimeStamp, final long endTimeStamp, final int number) {
        return _getBetweenMessage(chatId, beginTimeStamp, endTimeStamp, number);
    }

    public abstract Message _getMessageLastSeen(String chatId, String status);

    public abstract List<Message> getLowerMessage(String chatId, long timeStamp, int number);

    /**
     * As above, MSG_SEEN is passed as its name() string, not as the enum value.
     */
    public Message getMessageLastSeen(final String chatId) {
        return _getMessageLastSeen(chatId, Message.Status.MSG_SEEN.name());
    }

    public abstract List<Message> getUpperMessage(String chatId, long lastTimeStamp, int number);

    public abstract List<Message> getPinnedMessages(String chatId);

    public abstract void unpinAll(String chatId);

    public abstract Flowable<Integer> getPinnedMessageCount(String chatId);

    public abstract Flowable<Message> getSmallerPinnedMessageView(String chatId, long timestamp);

    public abstract Flowable<Message> getSmallerOrEqualPinnedMessageView(String chatId, long timestamp);

    public abstract Message getMessage(String msgId);

    public abstract List<Message> getAllMessageDatabase();

    public abstract void delete(String msgId);

    public abstract int deleteAll();

    public abstract Single<Integer> deleteAllRx();

    public abstract int deleteMessageChat(String chatId);

}

/*
 * Local message store that answers data-layer queries by forwarding each call to a MessageDao,
 * mostly turning the returned lists into String-keyed maps through ItemCollection.listToMap. Plain
 * reads, inserts and deletes run on the caller's thread. Count, pinned-view, Rx delete and paging
 * methods hand back RxJava types from the DAO or the Paging library. Neighbour queries take a
 * reference Message but pass only its time to the DAO, so that message must be non-null. The page
 * fields set the size of bounded reads and of the paged pinned stream.
 */
package vn.briveren.ott.newcomponent.data.local.datasource;

import androidx.paging.rxjava2.PagingRx;

import androidx.paging.PagingData;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.list.ItemCollection;

import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.MessageList;
import vn.briveren.ott.newcomponent.data.IMessageDataSource;
import vn.briveren.ott.newcomponent.data.local.dao.MessageDao;

import io.reactivex.Flowable;
import io.reactivex.Single;

public class MessageDataSource extends BaseDataSource<Message, MessageDao> implements IMessageDataSource {
    public static final String TAG = "MessageDataSource";
    /**
     * Twenty rows per page: bounded reads pass it as the DAO limit, and the pager's prefetch and
     * initial load are derived from it.
     */
    public final int PAGE_SIZE = 20;
    public final int PREFETCH = PAGE_SIZE;
    public final boolean PLACEHOLDER = false;
    /**
     * The first paged load covers two pages, 20 * 2 = 40 items.
     */
    public final int INIT_SIZE = PAGE_SIZE * 2;

    public MessageDataSource(MessageDao messageDao) {
        super(messageDao);
    }

    @Override
    public void deleteAll() {
        mDao.deleteAll();
    }

    @Override
    public Single<Integer> deleteAllRx() {
        return this.mDao.deleteAllRx();
    }

    @Override
    public Map<String, Message> getAllMessages() {
        return ItemCollection.listToMap(this.mDao.getAllMessageDatabase());
    }

    @Override
    public Map<String, Message> getAllMessages(String conversationId) {
        // Passes -1 as the limit, whereas getMessageListLimited passes PAGE_SIZE to the same DAO
        // query.
        return ItemCollection.listToMap(mDao.getMessages(conversationId, -1));
    }

    @Override
    public Map<String, Message> getAllPinnedMessages(String idChat) {
        return ItemCollection.listToMap(this.mDao.getAllPinnedMessages(idChat, -1));
    }

    @Override
    public Map<String, Message> getAllQuoteMessages(String idChat) {
        return ItemCollection.listToMap(this.mDao.getAllQuoteMessages(idChat, -1));
    }

    @Override
    public Map<String, Message> getFriendUnSeenMessage(String myId) {
        return ItemCollection.listToMap(this.mDao.getFriendUnSeenMessage(myId, -1));
    }

    @Override
    public Map<String, Message> getLowerErrorMessage(String idChat, Message message, int limit) {
        return ItemCollection.listToMap(this.mDao.getLowerErrorMessage(idChat, message.getTime(), limit));
    }

    @Override
    public Map<String, Message> getLowerMessage(String idChat, Message message, int limit) {
        return ItemCollection.listToMap(this.mDao.getLowerMessage(idChat, message.getTime(), limit));
    }

    @Override
    public Map<String, Message> getLowerMessageWithLimitTime(String idChat, Message firstFocusedMessage, int nLowerMessages, long timeReference) {
        // The DAO takes the time reference before the count, so the last two arguments are swapped
        // relative to this method's parameters.
        return ItemCollection.listToMap(this.mDao.getLowerMessageWithLimitTime(idChat, firstFocusedMessage.getTime(), timeReference, nLowerMessages));
    }

    // true: pinned messages strictly before the time; false: before or at the time
    @Override
    public Flowable<Message> getLowerPinnedMessageByTime(String idChat, long time, boolean isEqual) {
        return isEqual ? mDao.getSmallerPinnedMessageView(idChat, time) :
                mDao.getSmallerOrEqualPinnedMessageView(idChat, time);
    }

    @Override
    public Message getMessage(String messageId) {
        return mDao.getMessage(messageId);
    }

    @Override
    public Message getMessageLastSeen(String idChat) {
        return this.mDao.getMessageLastSeen(idChat);
    }


    public void insertMessageList(List<Message> messages) {
        mDao.insertMulti(messages);
    }


    @Override
    public void insertMessage(Message message) {
        mDao.insert(message);
    }

    @Override
    public void insertMessageList(MessageList messageList) {
        // Copies the MessageList values into a new ArrayList so both insert overloads end in the
        // same insertMulti call.
        insertMessageList(new ArrayList<>(messageList.getValueCollection()));
    }

    @Override
    public Map<String, Message> getMessageListLimited(String idChat) {
        return ItemCollection.listToMap(this.mDao.getMessages(idChat, PAGE_SIZE));
    }


    @Override
    public Map<String, Message> getMessageListOffsetID(String idChat, String offset) {
        // The offset string is parsed as a long, so "1500" becomes 1500L; a null or non-numeric
        // offset throws NumberFormatException before the DAO is reached.
        return ItemCollection.listToMap(this.mDao.getMessagesWithLimited(idChat, Long.parseLong(offset), PAGE_SIZE));
    }


    @Override
    public List<Message> getPinnedMessage(String idChat) {
        return this.mDao.getPinnedMessages(idChat);
    }

    @Override
    public Flowable<Integer> getPinnedMessageCount(String idChat) {
        return this.mDao.getPinnedMessageCount(idChat);
    }

    // Paged stream config: page size, prefetch distance, placeholders, initial load size
    @Override
    public Flowable<PagingData<Message>> getPinnedMessageListPaging(String idChat) {
        // Pager calls the lambda whenever it needs a new PagingSource, so each invalidation gets a
        // fresh DAO source. With these fields the first load asks for 40 pinned messages and later
        // pages for 20 each. The next load starts when the view comes within 20 items of a loaded
        // edge.
        return PagingRx.getFlowable(new Pager<>(new PagingConfig(PAGE_SIZE, PREFETCH, PLACEHOLDER, INIT_SIZE), () -> mDao.getListPinnedMessagePaging(idChat)));
    }


    @Override
    public Map<String, Message> getUpperMessage(String idChat, Message message, int limit) {
        return ItemCollection.listToMap(this.mDao.getUpperMessage(idChat, message.getTime(), limit));
    }

    @Override
    public void removeMessage(String messageId) {
        mDao.delete(messageId);
    }

    @Override
    public void removeMessageWitchChat(String idChat) {
        mDao.deleteMessageChat(idChat);
    }

    @Override
    public void unpinAll(String idChat) {
        this.mDao.unpinAll(idChat);
    }
}

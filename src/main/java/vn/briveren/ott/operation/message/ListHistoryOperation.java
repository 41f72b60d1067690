/*
 * Pages older chat history. buildRequest asks for up to 20 messages of a chat, anchored at a given
 * message id. processReply turns the reply into local Message objects, applies deletions and edits
 * to stored messages, decides which messages show the sender avatar, stores the new page and moves
 * the chat's lowerId. The static messageAfter is shared by every instance and keeps the last shown
 * incoming message from one reply to the next, so avatar fixes made here can rewrite a message
 * from an earlier page. Progress is reported through LoadMoreEvent, UpdateMessageListViewEvent and
 * UpdateChatViewEvent, and a Message2 is posted at the end of every reply.
 */
package vn.briveren.ott.operation.message;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import app.model.Message2;
import app.core.service.EventService;
import app.download.Base64Util;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommMessage;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.MessageList;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.LoadMoreEvent;
import vn.briveren.ott.pubsub.event.UpdateChatViewEvent;
import vn.briveren.ott.pubsub.event.UpdateMessageListViewEvent;
import vn.briveren.ott.pubsub.event.UpdateMessageViewEvent;

public class ListHistoryOperation extends TCPOperation {

    public Chat chat = null;
    public String msgID = null;
    /**
     * Static and not reset here, so it survives across replies and instances. The loop below reads
     * it and overwrites it.
     */
    public static Message messageAfter = null;

    public ListHistoryOperation(Chat chat, String msgId) {
        super(171, CommMessage.ListHistory.iD);
        this.chat = chat;
        this.msgID = msgId;
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().d("Build Request: ListHistory");
        CommMessage.ListHistory.Request.Builder builder = CommMessage.ListHistory.Request.newBuilder();
        // Without a chat, a chat id or an anchor id, no request is built: LoadMoreEvent(false)
        // lets the view stop waiting, and null is returned.
        if (this.chat == null || this.chat.getId() == null || this.msgID == null) {
            AppLog.tagApp().detailError(new StringBuilder("Build ListHistory Request null: ")
                    .append(this.chat == null)
                    .append("/")
                    .append(this.msgID == null).toString());
            EventBus eventBus = EventService.getInstance().eventBus;
            if (eventBus != null) {
                eventBus.post(new LoadMoreEvent(false));
            }
            return null;
        }
        builder.setChatId(Base64Util.parseBase64(this.chat.getId()));
        // Only the anchor id parse is guarded. A failure here returns null without posting a
        // LoadMoreEvent.
        try {
            builder.setMessageId(Base64Util.parseBase64(this.msgID));
        } catch (Exception e) {
            AppLog.tagApp().detailError(e.toString());
            return null;
        }
        // Page size: the server is asked for at most 20 messages before the anchor.
        builder.setCount(20);
        return builder.build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        AppLog.tagApp().d("Process reply: ListHistory");
        // Stays the system error string when the type or the extension is missing. It becomes
        // -7505 for a non-zero type and whenever the extension is present, even for an empty page.
        int m = R.string.system_error;
        if (reply.hasType()) {
            if (reply.getType() != 0) {
                AppLog.tagApp().detailError(new StringBuilder("ListHistory type: ").append(reply.getType()).toString());
                m = -7505;
            } else {
                if (!reply.hasExtension(CommMessage.ListHistory.iD)) {
                    AppLog.tagApp().detailError("ListHistory has not Extension");
                } else {
                    CommMessage.ListHistory.Reply extension = reply.getExtension(CommMessage.ListHistory.iD);
                    // Empty page: nothing is stored and LoadMoreEvent(true) is posted.
                    if (extension.getMessagesCount() <= 0) {
                        AppLog.tagApp().w(new StringBuilder("History count: ")
                                .append(extension.getMessagesCount()).toString());
                        EventBus eventBus = EventService.getInstance().eventBus;
                        if (eventBus != null) {
                            eventBus.post(new LoadMoreEvent(true));
                        }
                    } else {
                        Message m2;
                        Message m3;
                        Map<String, Message> messageMap = new HashMap<>();
                        MessageList msList = new MessageList();

                        // If the first two returned messages come from the same member, the stored
                        // anchor message hides its avatar, is saved again and is redrawn. Example:
                        // a page starting A, A turns off the avatar of the anchor message.
                        if (extension.getMessagesCount() > 1) {
                            m2 = OttRepository.getInstance().getMessageDataSource().getMessage(this.msgID);
                            if (m2 != null && m2.isShowAvatar() && extension.getMessages(0).getSender().getMemberId().equals(extension.getMessages(1).getSender().getMemberId())) {
                                m2.setShowAvatar(false);
                                OttRepository.getInstance().getMessageDataSource().insertMessage(m2);
                                EventBus eventBus = EventService.getInstance().eventBus;
                                if (eventBus != null) {
                                    eventBus.post(new UpdateMessageViewEvent(this.msgID, m2));
                                }
                            }
                        }

                        // Each entry falls into one of three cases. Type 11 marks its referenced
                        // stored message DELETED. EDIT_MSG rewrites its stored target. Every other
                        // type goes into messageMap. Only the first two cases reach insertMessage
                        // at the bottom of the loop.
                        for (int i = 0; i < extension.getMessagesCount(); i++) {
                            CommModel.Message message = null;
                            if (extension.getMessages(i).getType() == 11) {
                                // The referenced id arrives as hex and is converted to the base64
                                // form used as the local key. A deletion whose target isn't stored
                                // is skipped.
                                m2 = OttRepository.getInstance().getMessageDataSource().getMessage(Base64Util.hexToBase64(extension.getMessages(i).getRefMsg()));
                                if (m2 == null) {
                                    continue;
                                }
                                m2.setState(Message.State.DELETED);
                            } else {
                                m2 = new Message(extension.getMessages(i).getMessageId());
                                MessageList.copy(m2, extension.getMessages(i));
                                // The neighbour is entry i+1. The last entry has none and so shows
                                // its avatar.
                                if (i < extension.getMessagesCount() - 1) {
                                    message = extension.getMessages(i + 1);
                                } else {
                                    message = null;
                                }
                                if (message != null) {
                                    // When MessageList.isTimeMessage holds for this message and
                                    // its neighbour, the message shows its avatar.
                                    if (MessageList.isTimeMessage(m2, message)) {
                                        m2.setShowAvatar(true);
                                        if (!m2.isShowAvatar() && messageAfter != null) {
                                            if (m2.getSender().getId().equals(messageAfter.getSender().getId())) {
                                                messageAfter.setShowAvatar(true);
                                                OttRepository.getInstance().getMessageDataSource().insertMessage(messageAfter);
                                            }
                                        }
                                    } else {
                                        // Neighbour from another member: a message that
                                        // isShowMessage rejects passes the avatar back to
                                        // messageAfter if both have the same sender. Otherwise a
                                        // shown message keeps its own avatar. Neighbour from the
                                        // same member but not shown: messageAfter gets the avatar.
                                        if (!extension.getMessages(i).getSender().getMemberId().equals(message.getSender().getMemberId())) {
                                            if (!MessageList.isShowMessage(m2) && (messageAfter != null)) {
                                                if (m2.getSender().getId().equals(messageAfter.getSender().getId())) {
                                                    messageAfter.setShowAvatar(true);
                                                    OttRepository.getInstance().getMessageDataSource().insertMessage(messageAfter);
                                                }
                                            } else if (MessageList.isShowMessage(m2)) {
                                                m2.setShowAvatar(true);
                                            }
                                        } else if (messageAfter != null && !MessageList.isShowMessage(message)) {
                                            messageAfter.setShowAvatar(true);
                                            OttRepository.getInstance().getMessageDataSource().insertMessage(messageAfter);
                                        }
                                    }
                                } else {
                                    m2.setShowAvatar(true);
                                }
                                // Only shown messages from other people become the new
                                // messageAfter. The user's own messages leave it unchanged.
                                if (MessageList.isShowMessage(m2) && !m2.isMine()) {
                                    messageAfter = m2;
                                }
                                // An edit isn't added to the page. It copies its data onto the
                                // stored target, marks it EDITED and falls through so the target
                                // is saved. A missing target or null data drops the edit. Other
                                // messages go into messageMap and continue, so they are saved
                                // later with insertMessageList.
                                if (m2.getType() == Message.Type.EDIT_MSG) {
                                    m3 = OttRepository.getInstance().getMessageDataSource().getMessage(Base64Util.hexToBase64(extension.getMessages(i).getRefMsg()));
                                    if (m3 != null && m2.getData() != null) {
                                        m3.setState(Message.State.EDITED);//edit
                                        m3.setData(m2.getData());
                                        m2 = m3;
                                    } else {
                                        continue;
                                    }
                                } else {
                                    messageMap.put(m2.getId(), m2);
                                    continue;
                                }
                            }
                            OttRepository.getInstance().getMessageDataSource().insertMessage(m2);
                        }
                        // The open view gets the new page only if this chat is the active one.
                        if (ChatManager.getInstance().isActiveChat(this.chat.getId())) {
                            EventBus eventBus = EventService.getInstance().eventBus;
                            if (eventBus != null) {
                                eventBus.post(new UpdateMessageListViewEvent(messageMap));
                            }
                        }
                        AppLog.tagApp().w(new StringBuilder("Message count: ").append(messageMap.size()).toString());
                        // The page map is loaded into msList without events and stored as a list.
                        msList.insertOrUpdateWithoutEvent(messageMap);
                        OttRepository.getInstance().getMessageDataSource().insertMessageList(msList);

                        // After a non-empty page, the stored chat's lowerId becomes the id of
                        // msList's first entry. The chat is saved, pushed to ChatManager if
                        // active, and its view is refreshed.
                        if (msList.mapSize() > 0) {
                            Chat c = OttRepository.getInstance().getChatDataSource().getChat(this.chat.getId());
                            if (c != null) {
                                c.setLowerId(msList.get(0).getId());
                                if (ChatManager.getInstance().isActiveChat(c.getId())) {
                                    ChatManager.getInstance().setChat(c);
                                }
                                OttRepository.getInstance().getChatDataSource().insert(c);
                                EventBus eventBus = EventService.getInstance().eventBus;
                                if (eventBus != null) {
                                    eventBus.post(new UpdateChatViewEvent(c.getId(), c));
                                }
                            }
                            // Looked up after insertMessageList has stored the page. A page of
                            // exactly one message that is found posts LoadMoreEvent(true); any
                            // other page posts false.
                            Message firstMessage = OttRepository.getInstance().getMessageDataSource().getMessage(msList.get(0).getId());
                            if (msList.mapSize() == 1 && firstMessage != null) {
                                EventBus eventBus = EventService.getInstance().eventBus;
                                if (eventBus != null) {
                                    eventBus.post(new LoadMoreEvent(true));
                                }
                            } else {
                                EventBus eventBus = EventService.getInstance().eventBus;
                                if (eventBus != null) {
                                    eventBus.post(new LoadMoreEvent(false));
                                }
                            }
                        }
                    }
                    m = -7505;
                }
            }
        } else {
            AppLog.tagApp().detailError("ListHistory has not type");
        }
        // Reached whichever branch ran above, so listeners always get the Message2 code m.
        EventBus eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(new Message2(m));
        }
    }
}

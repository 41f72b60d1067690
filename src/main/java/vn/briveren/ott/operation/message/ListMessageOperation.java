/*
 * Loads the latest messages of a chat. buildRequest sends the chat id and, for group chats, the id
 * of the last known message. processReply validates the reply, feeds each message through
 * progessMessage, refreshes the open chat's view in up to three batches, then updates the stored
 * chat and saves the messages. progessMessage applies deletions and edits to stored messages at
 * once and collects everything else into a shared map. It decides each avatar by comparing a
 * message with the next one, and it tracks the last shown incoming message in the static
 * messageAfter, which every instance shares. A Message2 with the result code is posted once
 * processReply has handled the reply.
 */
package vn.briveren.ott.operation.message;

import android.text.TextUtils;
import android.util.Log;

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
import vn.briveren.ott.pubsub.event.UpdateMessageListViewEvent;
import vn.briveren.ott.utils.Utils;

public class ListMessageOperation extends TCPOperation {

    public static final String TAG = "ListMessageOperation";

    public Chat chat = null;
    /**
     * Static and shared by every instance: the last shown message from another sender. Later
     * messages may switch its avatar on and save it again.
     */
    public static Message messageAfter = null;

    public ListMessageOperation(Chat chat) {
        super(170, CommMessage.ListMessage.iD);
        this.chat = chat;

    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().d("Build Request: ListMessage");
        CommMessage.ListMessage.Request.Builder builder = CommMessage.ListMessage.Request.newBuilder();
        // A null chat sends nothing: the caller gets null instead of request bytes.
        if (this.chat == null) {
            return null;
        }
        builder.setChatId(Base64Util.parseBase64(this.chat.getId()));
        // Only GROUP chats add a message id. The guard checks the last message's chat id, but the
        // request carries the last message's own id.
        if (this.chat.getType() == Chat.Type.GROUP) {
            if (!TextUtils.isEmpty(this.chat.getLastMessage().getChatId())) {
                Log.e(TAG + ": ", new StringBuilder("ChatActivity chat upperId not null: ").append(this.chat.getLastMessage().getId()).append(" chatId ").append(this.chat.getId()).append(" isMine ").append(this.chat.getLastMessage().isMine()).toString());
                builder.setMessageId(Base64Util.parseBase64(this.chat.getLastMessage().getId()));
            }
        }
        return builder.build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        AppLog.tagApp().e("Process reply: ListMessage");
        // -7505 is kept when the reply has a type of 0, the extension, tooLong and chatId. A
        // missing type, extension or field gives the system error string. A non-zero type is
        // mapped by replyGeneralErrorType.
        int m = -7505;
        if (!reply.hasType()) {
            AppLog.tagApp().detailError("ListMessage has not type");
            m = R.string.system_error;
        } else if (reply.getType() != 0) {
            AppLog.tagApp().detailError(new StringBuilder("ListMessage type: ").append(reply.getType()).toString());
            m = super.replyGeneralErrorType(reply.getType());
        } else {
            if (!reply.hasExtension(CommMessage.ListMessage.iD)) {
                AppLog.tagApp().detailError("ListMessage has not Extension");
                m = R.string.system_error;
            } else {
                CommMessage.ListMessage.Reply extension = reply.getExtension(CommMessage.ListMessage.iD);
                if (extension.hasTooLong() && extension.hasChatId()) {
                    AppLog.tagApp().d(new StringBuilder("Message Count: ").append(extension.getMessagesCount()).append(" long: ").append(extension.getTooLong()).toString());
                    Log.e("ListMessageOperation " , "MessageCount " + extension.getMessagesCount() + " long: " + extension.getTooLong());
                    Message lastMessage = null;
                    // The chat is looked up from the reply's hex chat id converted to base64, not
                    // from this.chat.
                    Chat chat = OttRepository.getInstance().getChatDataSource().getChat(Base64Util.hexToBase64(extension.getChatId()));

                    Utils.logChat("ListMessageOperation" +" processReply ");
                    if (extension.getMessagesCount() > 0) {
                        HashMap<String, Message> map = new HashMap<String, Message>();
                        MessageList msList = new MessageList();

                        // Messages are processed in batches of 10, 10 and the rest, refreshing the view after each batch
                        for (int i = 0; i < Math.min(10, extension.getMessagesCount()); i++) {
                            // A batch's last message gets a null neighbour only when the whole
                            // reply fits in that batch. Otherwise it is compared with the first
                            // message of the next batch. Example: with 7 messages, index 6 gets
                            // null; with 15, index 9 is compared with index 10.
                            if (i >= Math.min(10, extension.getMessagesCount()) - 1 && extension.getMessagesCount() <= 10) {
                                progessMessage(extension.getMessages(i), map, null);
                            } else {
                                progessMessage(extension.getMessages(i), map, extension.getMessages(i + 1));
                            }
                        }

                        // Each refresh sends the whole map built so far. The first two batches
                        // pass false for tooLong, so the reply's tooLong reaches the view only
                        // with a third batch.
                        if (ChatManager.getInstance().isActiveChat(chat.getId())) {
                            EventBus eventBus = EventService.getInstance().eventBus;
                            if (eventBus != null) {
                                eventBus.post(new UpdateMessageListViewEvent(map, false));
                            }
                        }
                        if (extension.getMessagesCount() > 10) {
                            for (int i = 10; i < Math.min(20, extension.getMessagesCount()); i++) {
                                // Same rule for the second batch: with 15 messages, index 14 gets
                                // a null neighbour. With 25, index 19 is compared with index 20.
                                if (i >= Math.min(20, extension.getMessagesCount()) - 1 && extension.getMessagesCount() <= 20) {
                                    progessMessage(extension.getMessages(i), map, null);
                                } else {
                                    progessMessage(extension.getMessages(i), map, extension.getMessages(i + 1));
                                }
                            }
                            if (ChatManager.getInstance().isActiveChat(chat.getId())) {
                                EventBus eventBus = EventService.getInstance().eventBus;
                                if (eventBus != null) {
                                    eventBus.post(new UpdateMessageListViewEvent(map, false));
                                }
                            }
                        }
                        if (extension.getMessagesCount() > 20) {
                            // The rest of the reply in one batch. Only its final message has no
                            // neighbour.
                            for (int i = 20; i < extension.getMessagesCount(); i++) {
                                if (i < extension.getMessagesCount() - 1) {
                                    progessMessage(extension.getMessages(i), map, extension.getMessages(i + 1));
                                } else {
                                    progessMessage(extension.getMessages(i), map, null);
                                }
                            }
                            if (ChatManager.getInstance().isActiveChat(chat.getId())) {
                                EventBus eventBus = EventService.getInstance().eventBus;
                                if (eventBus != null) {
                                    eventBus.post(new UpdateMessageListViewEvent(map, extension.getTooLong()));
                                }
                            }

                        }

                        msList.insertOrUpdateWithoutEvent(map);
                        AppLog.tagApp().detailError(new StringBuilder("Size: ").append(msList.mapSize()).toString());
                        // upperId takes the id of msList's last entry. lowerId takes the id of its
                        // first entry, but only if the chat has no lowerId yet.
                        if (msList.mapSize() > 0) {
                            if (msList.get(msList.mapSize() - 1) != null) {
                                lastMessage = msList.get(msList.mapSize() - 1);
                                chat.setUpperId(lastMessage.getId());
                            }
                            if (TextUtils.isEmpty(chat.getLowerId())) {
                                chat.setLowerId(msList.get(0).getId());
                            }
                        }

                        // Opening the list clears the unread count and the mention list. The
                        // avatar is copied from the stored chat record before the chat is saved.
                        chat.setUnReadCount(0);
                        chat.getListMessageMentionId().clear();
                        chat.setAvatar(OttRepository.getInstance().getChatDataSource().getChat(chat.getId()).getAvatar());
                        OttRepository.getInstance().getChatDataSource().insert(chat);
                        // When the reply is tooLong, all stored messages of the chat are removed
                        // before this page is saved, so local history becomes just this page.
                        if (extension.getTooLong()) {
                            OttRepository.getInstance().getMessageDataSource().removeMessageWitchChat(chat.getId());
                        }
                        OttRepository.getInstance().getMessageDataSource().insertMessageList(msList);

                    }
                    // Set once the required fields are present, even when the reply has no
                    // messages and nothing was stored.
                    m = -7505;
                } else {
                    AppLog.tagApp().detailError("ListMessage: miss some required");
                    m = R.string.system_error;
                }
            }
        }
        EventBus eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(new Message2(m));
        }
    }

    /**
     * msreplay is the message to handle. message is the next one in the reply, or null for the
     * last. Deletions and edits are saved straight to storage. Other messages are only put into
     * map, keyed by id, for the caller to store.
     */
    private void progessMessage(CommModel.Message msreplay, Map<String, Message> map, CommModel.Message message) {
        Message m2;
        if (msreplay.getType() == 11) {
            // The referenced id is hex and is converted to base64 for the lookup. A deletion whose
            // target isn't stored changes nothing.
            m2 = OttRepository.getInstance().getMessageDataSource().getMessage(Base64Util.hexToBase64(msreplay.getRefMsg()));

            if (m2 != null) {
                m2.setState(Message.State.DELETED);
                Utils.logChat("ListMessageOperation" + " DELETED " + "status " + msreplay.getStatus() +" state " + msreplay.getState() +" data = "+ msreplay.getData() );
                OttRepository.getInstance().getMessageDataSource().insertMessage(m2);
            }
        } else {
            m2 = new Message(msreplay.getMessageId());
            MessageList.copy(m2, msreplay);
            if (message != null) {
                // When MessageList.isTimeMessage holds for this message and the next one, the
                // message shows its avatar.
                if (MessageList.isTimeMessage(m2, message)) {
                    m2.setShowAvatar(true);
                    if (!m2.isShowAvatar() && (messageAfter != null)) {
                        if (m2.getSender().getId().equals(messageAfter.getSender().getId())) {
                            messageAfter.setShowAvatar(true);
                            OttRepository.getInstance().getMessageDataSource().insertMessage(messageAfter);
                        }
                    }
                } else {
                    // The next message is from another member. If isShowMessage rejects this
                    // message, the avatar passes to messageAfter when both have the same sender.
                    // Otherwise this message shows its own avatar.
                    if (!msreplay.getSender().getMemberId().equals(message.getSender().getMemberId())) {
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
                // With no next message, the message shows its avatar.
                m2.setShowAvatar(true);
            }

            // Only shown messages from other people replace messageAfter, so the user's own
            // messages never take the avatar from it.
            if (MessageList.isShowMessage(m2) && !m2.isMine()) {
                messageAfter = m2;
            }

            // An edit is never added to map. Its data replaces the stored target's data, the
            // target is marked EDITED and saved. A missing target or null data drops the edit.
            if (m2.getType() == Message.Type.EDIT_MSG) { //edit
                Utils.logChat("ListMessageOperation" + " edit " + "status " + msreplay.getStatus() +" state " + msreplay.getState() +" data = "+ msreplay.getData());
                Message m3 = OttRepository.getInstance().getMessageDataSource().getMessage(Base64Util.hexToBase64(msreplay.getRefMsg()));
                if (m3 != null && m2.getData() != null) {
                    m3.setState(Message.State.EDITED);
                    m3.setData(m2.getData());
                    OttRepository.getInstance().getMessageDataSource().insertMessage(m3);
                }
            } else {
                Utils.logChat("ListMessageOperation" + " insert " + "status " + msreplay.getStatus() +" state " + msreplay.getState() +" data = "+ msreplay.getData()  + " insert " + m2.getData());
                // A repeated id replaces the earlier entry in map.
                map.put(m2.getId(), m2);
            }
        }
    }

}

/*
 * Sends a request to delete messages in a chat and, on the reply, applies each deletion to the
 * local store and refreshes the views. buildRequest encodes the chat id and each MessageAction as
 * Base64-parsed ids with an option of 0 or 1. processReply decodes the hex ids in the reply and
 * marks each stored message DELETED and hidden. If the chat is the active one, it hands the
 * sender's avatar on and rewrites the quote and pinned wrappers holding the message. If the
 * message was the chat's last, it picks a new last message, or fires GetChatOperation when none
 * qualifies. All changes go through OttRepository and are announced on the EventService bus, which
 * is re-read before each post and skipped when null.
 */
package vn.briveren.ott.operation.message;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import app.model.Message2;
import app.model.Metadata;
import app.core.service.ContextService;
import app.core.service.EventService;
import app.download.Base64Util;
import app.util.AppHelper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommMessage;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.MessageAction;
import vn.briveren.ott.model.message.MessageList;
import vn.briveren.ott.model.message.NestedMessage;
import vn.briveren.ott.model.message.UserAction;
import vn.briveren.ott.model.message.VoiceMessage;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.operation.chat.GetChatOperation;
import vn.briveren.ott.pubsub.event.DeleteVoicePlayingEvent;
import vn.briveren.ott.pubsub.event.UpdateChatViewEvent;
import vn.briveren.ott.pubsub.event.UpdateMessageViewEvent;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.view.adapter.ChatRowBinder;

public class DeleteMessageOperation extends TCPOperation {
    
    public static final String TAG = DeleteMessageOperation.class.getSimpleName();
    
    public String chatId;
    
    /**
     * A null list makes buildRequest return null instead of request bytes.
     */
    public List<MessageAction> messageActions = null;
    
    @Override
    public void processReply(CommModel.Reply reply) {
        Utils.logChat(TAG + " processReply reply");
        // The Metadata event is posted before the reply is inspected, so it goes out on every
        // path.
        Metadata endRequestEvent = new Metadata();
        EventBus eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(endRequestEvent);
        }
        // Only a missing type or a missing extension changes this to system_error. A non-zero
        // type, an empty action list and a normal deletion all post the final Message2 with this
        // initial value.
        int stringId = -7505;
        
        AppLog.tagApp().detailError("processReply: DeleteMessage ");
        if (!reply.hasType()) {
            AppLog.tagApp().detailError("DeleteMessage has not type");
            Utils.logChat(TAG + " processReply DeleteMessage has not type");
            stringId = R.string.system_error;
        } else if (reply.getType() == 0) {
            if (reply.hasExtension(CommMessage.DeleteMessage.iD)) {
                AppLog.tagApp().e("Process reply: DeleteMessage start ");
                CommMessage.DeleteMessage.Reply ext = reply.getExtension(CommMessage.DeleteMessage.iD);
                Utils.logChat(TAG + " processReply count " + ext.getMessageActionsCount());
                AppLog.tagApp().e(TAG + " processReply count " + ext.getMessageActionsCount());
                // Ids arrive in hex and are converted to Base64 to match the keys used by the
                // local data sources. The chat is looked up once for the whole reply. If it is
                // null, messages are still marked deleted, but every view and last-message step is
                // skipped.
                Chat chat = OttRepository.getInstance().getChatDataSource().getChat(Base64Util.hexToBase64(ext.getChatId()));
                // With zero actions nothing is changed locally, and only the Metadata and Message2
                // events are posted.
                if (ext.getMessageActionsCount() > 0) {
                    for (CommMessage.DeleteMessage.MessageAction messageAction : ext.getMessageActionsList()) {
                        Message messageDb = OttRepository.getInstance().getMessageDataSource().getMessage(Base64Util.hexToBase64(messageAction.getMessageId()));
                        // The voice event is posted before the null check that skips unknown
                        // messages. The cast of getData to VoiceMessage sits inside the try, so a
                        // failure is printed and processing of this action continues.
                        if(messageDb != null && messageDb.getType() == Message.Type.VOICE){
                            try {
                                DeleteVoicePlayingEvent deleteVoicePlayingEvent = new DeleteVoicePlayingEvent((VoiceMessage) messageDb.getData());
                                eventBus = EventService.getInstance().eventBus;
                                if (eventBus != null) {
                                    eventBus.post(deleteVoicePlayingEvent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // A message that is not stored locally has nothing to update, so the rest
                        // of this action is skipped.
                        if (messageDb == null) {
                            AppLog.tagApp().e(TAG + " Message db is null");
                            Utils.logChat(TAG + " Message db is null");
                            continue;
                        }
                        // The wire option 1 becomes ALL, and any other value, including 0, becomes
                        // ONLY_ME, matching the encoding in buildRequest. The state, the added
                        // user action and the hide flag are all set before the single
                        // insertMessage call writes the message back.
                        messageDb.setState(Message.State.DELETED);
                        UserAction.ActionOption actionOption = UserAction.ActionOption.ONLY_ME;
                        if (messageAction.getActionOption() == 1) {
                            actionOption = UserAction.ActionOption.ALL;
                        }
                        messageDb.getUserActions().add(UserAction.getUserActionByMe(actionOption));
                        messageDb.setHide(true);
                        OttRepository.getInstance().getMessageDataSource().insertMessage(messageDb);
                        Utils.logChat(TAG + " processReply " + messageDb.getMessagePreview(ContextService.getInstance().context) + " " + messageDb.toString());
                        
                        // A new map is created for each action. It collects the quote and pinned
                        // wrappers to announce, keyed as the data source returned them.
                        // LinkedHashMap keeps the order in which they are found, so quote wrappers
                        // are announced before pinned ones. A key found in both loops is stored
                        // once.
                        Map<String, Message> mapMessagesNeedUpdate = new LinkedHashMap<>();
                        // Only the chat that ChatManager reports as active gets view events, the
                        // avatar handover and the wrapper rewrites.
                        if (chat != null && ChatManager.getInstance().isActiveChat(chat.getId())) {
                            UpdateMessageViewEvent updateMessageViewEvent = new UpdateMessageViewEvent(true, messageDb.getId(), messageDb);
                            eventBus = EventService.getInstance().eventBus;
                            if (eventBus != null) {
                                eventBus.post(updateMessageViewEvent);
                            }
                            Log.e(TAG, "processReply: UpdateMessageViewEvent " + messageDb.toString() + " messageDb " + messageDb.getMessagePreview(ContextService.getInstance().context));
                            // The handover is needed only when the deleted message was the one
                            // showing the avatar. The order of values returned by getUpperMessage
                            // decides which message is tried first.
                            if (messageDb.isShowAvatar()) {
                                Utils.logChat(TAG + " processReply: is Show avatar " + messageDb.getMessagePreview(ContextService.getInstance().context));
                                AppLog.tagApp().e(TAG + " processReply: is Show avatar " + messageDb.getMessagePreview(ContextService.getInstance().context) + " chatId " + messageDb.getChatId() + " " + messageDb.getTime());
                                
                                Map<String, Message> mapMessageAfter = OttRepository.getInstance().getMessageDataSource().getUpperMessage(messageDb.getChatId(), messageDb, -1);
                                Log.e(TAG, "processReply: mapMessageAfter size " + mapMessageAfter.size());
                                Message messageNeedToShowAvatar = null;
                                // The avatar moves to the next visible message of the same sender, unless another sender's visible message comes first
                                for (Message m : mapMessageAfter.values()) {
                                    // Hidden messages of either sender are passed over. For
                                    // example, with values [own hidden, other visible, own
                                    // visible], the loop stops at the second value and no avatar
                                    // moves.
                                    if (!AppHelper.isSenderId(m, messageDb.getSender().getId()) && !ChatRowBinder.isHideMessage(m)) {
                                        AppLog.tagApp().e("processReply: has new user chat row " + m.getMessagePreview(ContextService.getInstance().context));
                                        Utils.logChat(TAG + " processReply: has new user chat row " + m.getMessagePreview(ContextService.getInstance().context));
                                        break;
                                    }
                                    if (AppHelper.isSenderId(m, messageDb.getSender().getId()) && !ChatRowBinder.isHideMessage(m)) {
                                        AppLog.tagApp().e(TAG + " processReply: found new message for show avatar " + m.getMessagePreview(ContextService.getInstance().context));
                                        Utils.logChat(TAG + " processReply: found new message for show avatar " + m.getMessagePreview(ContextService.getInstance().context));
                                        messageNeedToShowAvatar = m;
                                        // The new holder is flagged, persisted and announced with
                                        // the two-argument UpdateMessageViewEvent. The loop then
                                        // stops, so at most one message takes over the avatar.
                                        messageNeedToShowAvatar.setShowAvatar(true);
                                        OttRepository.getInstance().getMessageDataSource().insertMessage(messageNeedToShowAvatar);
                                        UpdateMessageViewEvent avatarEvent = new UpdateMessageViewEvent(messageNeedToShowAvatar.getId(), messageNeedToShowAvatar);
                                        eventBus = EventService.getInstance().eventBus;
                                        if (eventBus != null) {
                                            eventBus.post(avatarEvent);
                                        }
                                        break;
                                    }
                                }
                            }
                            
                            // Every value returned here is treated as a NestedMessage with at
                            // least one sub message. When the first sub message is the deleted
                            // one, it is replaced by the updated messageDb, so the wrapper now
                            // holds the DELETED, hidden copy.
                            for (Map.Entry<String, Message> mapData : OttRepository.getInstance().getMessageDataSource().getAllQuoteMessages(chat.getId()).entrySet()) {
                                if (((NestedMessage) mapData.getValue().getData()).getSubMessage().get(0).getId().equals(messageDb.getId())) {
                                    ((NestedMessage) mapData.getValue().getData()).getSubMessage().set(0, messageDb);
                                    OttRepository.getInstance().getMessageDataSource().insertMessage(mapData.getValue());
                                    mapMessagesNeedUpdate.put(mapData.getKey(), mapData.getValue());
                                    Log.e(TAG, "processReply: update put quote message " + mapData.getValue().toString() + " " + mapData.getValue().getMessagePreview(ContextService.getInstance().context));
                                }
                            }
                            
                            // Pinned wrappers in the same chat get the same replacement as the
                            // quote wrappers above and join the same map.
                            for (Map.Entry<String, Message> mapData : OttRepository.getInstance().getMessageDataSource().getAllPinnedMessages(chat.getId()).entrySet()) {
                                if (((NestedMessage) mapData.getValue().getData()).getSubMessage().get(0).getId().equals(messageDb.getId())) {
                                    ((NestedMessage) mapData.getValue().getData()).getSubMessage().set(0, messageDb);
                                    OttRepository.getInstance().getMessageDataSource().insertMessage(mapData.getValue());
                                    mapMessagesNeedUpdate.put(mapData.getKey(), mapData.getValue());
                                }
                            }
                            
                            // The wrappers are announced only after both loops have run. This way
                            // each key gets a single event per deleted message, even if it matched
                            // in both loops.
                            for (Map.Entry<String, Message> mapData : mapMessagesNeedUpdate.entrySet()) {
                                UpdateMessageViewEvent quoteEvent = new UpdateMessageViewEvent(mapData.getKey(), mapData.getValue(), false, true);
                                eventBus = EventService.getInstance().eventBus;
                                if (eventBus != null) {
                                    eventBus.post(quoteEvent);
                                }
                                Log.e(TAG, "processReply: update quote message " + mapData.getValue().toString() + " " + mapData.getValue().getMessagePreview(ContextService.getInstance().context));
                            }
                        }
                        // This step runs whether or not the chat is active, provided the chat
                        // exists and its current last message is the deleted one. It calls
                        // getLastMessage().getId() on the chat with no null check.
                        if (chat != null && chat.getLastMessage().getId().equals(messageDb.getId())) {
                            // The limited local list is sorted by time into a MessageList and then
                            // walked from the highest index down. The first entry that is neither
                            // the deleted message nor hidden becomes the last message. For
                            // example, if index 2 is the deleted message and index 1 is hidden,
                            // index 0 is chosen.
                            Map<String, Message> mapMessages = OttRepository.getInstance().getMessageDataSource().getMessageListLimited(chat.getId());
                            MessageList messageList = new MessageList();
                            messageList.insertOrUpdateWithSortViaTime(mapMessages);
                            boolean hasLastMessageUpdated = false;
                            for (int index = messageList.mapSize() - 1; index >= 0; index--) {
                                Message messageTemp = messageList.get(index);
                                if (messageTemp != null && (!messageDb.getId().equals(messageTemp.getId())) && !ChatRowBinder.isHideMessage(messageTemp)) {
                                    chat.setLastMessage(messageTemp);
                                    OttRepository.getInstance().getChatDataSource().insert(chat);
                                    UpdateChatViewEvent updateChatViewEvent = new UpdateChatViewEvent(chat.getId(), chat);
                                    eventBus = EventService.getInstance().eventBus;
                                    if (eventBus != null) {
                                        eventBus.post(updateChatViewEvent);
                                    }
                                    hasLastMessageUpdated = true;
                                    break;
                                }
                            }
                            // No visible replacement was found in the limited list, so the chat is
                            // left unchanged locally and GetChatOperation is fired to fetch it
                            // from the server.
                            if (!hasLastMessageUpdated) {
                                Utils.logChat(TAG + " processReply not found new local last message, update from server");
                                AppLog.tagApp().e(TAG + " processReply not found new local last message, update from server");
                                GetChatOperation getChatOperation = new GetChatOperation(chat.getId());
                                getChatOperation.fire();
                            }
                        }
                    }
                }
            } else {
                AppLog.tagApp().detailError("DeleteMessage has not Extension");
                Utils.logChat(TAG + " processReply DeleteMessage has not Extension");
                stringId = R.string.system_error;
            }
        } else {
            // A non-zero reply type is only logged: no local change is made, and stringId keeps
            // its initial value.
            AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("DeleteMessage type: ")));
            Utils.logChat(TAG + " processReply DeleteMessage type: != 0 " + reply.getType());
        }
        AppLog.tagApp().e("Process reply: DeleteMessage finished");
        // The Message2 event is posted last, on every path through processReply.
        Message2 alertMessageEvent = new Message2(stringId);
        eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(alertMessageEvent);
        }
    }
    
    /**
     * The constructor uses the same command number and extension as
     * DeleteMessageSMSErrorOperation, so both send the same request.
     */
    public DeleteMessageOperation(String chatId, List<MessageAction> messageActions) {
        super(177, CommMessage.DeleteMessage.iD);
        this.chatId = chatId;
        this.messageActions = messageActions;
    }
    
    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().detailError("Build Request: DeleteMessage ");
        CommMessage.DeleteMessage.Request.Builder builder = CommMessage.DeleteMessage.Request.newBuilder();
        // The check happens before any field is set. An empty action list still produces a request
        // that carries only the chat id.
        if (chatId == null || messageActions == null) {
            return null;
        }
        
        // Local Base64 ids are parsed into wire form here, while processReply converts reply ids
        // back with hexToBase64.
        builder.setChatId(Base64Util.parseBase64(chatId));
        
        for (MessageAction messageAction : messageActions) {
            CommMessage.DeleteMessage.MessageAction.Builder action = CommMessage.DeleteMessage.MessageAction.newBuilder();
            action.setMessageId(Base64Util.parseBase64(messageAction.getMessageId()));
            // ALL is encoded as 1 and every other option as 0. processReply decodes 1 back to ALL.
            action.setActionOption(messageAction.getActionOption() == UserAction.ActionOption.ALL ? 1 : 0);
            builder.addMessageActions(action);
        }
        CommMessage.DeleteMessage.Request deleteMessageRequest = builder.build();
        Utils.logChat(TAG + " buildRequest messageActions.size() " + messageActions.size());
        return deleteMessageRequest.toByteArray();
    }
}

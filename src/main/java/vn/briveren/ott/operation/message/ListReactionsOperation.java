/*
 * Asks the server for the reactions on one chat message over TCP and publishes them on the app
 * event bus. The constructor keeps the chat id, the message and its id; buildRequest decodes both
 * ids from Base64 into the protobuf request. processReply turns each reaction entry of a type-0
 * reply into a ReactionMember, made of a copied reactor and an emoji id, and posts the list in a
 * ListReactionsEvent together with the original message. Whatever the reply holds, a Message2 with
 * code -7505 is posted after it.
 */
package vn.briveren.ott.operation.message;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.model.Message2;

import app.core.service.EventService;
import app.download.Base64Util;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommMessage;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Member;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.ReactionMember;
import vn.briveren.ott.pubsub.event.ListReactionsEvent;

public class ListReactionsOperation extends TCPOperation {

    /**
     * Kept so that every ListReactionsEvent names the message its reactions belong to, including
     * the one posted when the reply carries no reaction data.
     */
    public Message message;

    public String msgID = null;
    public String chatId = null;

    @Override
    public void processReply(CommModel.Reply reply) {

        AppLog.tagApp().e("ListReactions: reply ");

        if (!reply.hasType()) {
            AppLog.tagApp().detailError("ListReactions has not type");
        } else {
            // Only type 0 leads to a ListReactionsEvent. Other types, and a reply with no type,
            // are only logged, but the trailing Message2 is still posted.
            if (reply.getType() == 0) {

                if (!reply.hasExtension(CommMessage.ListReactions.iD)) {
                    // no reactions returned for this message
                    EventService eventService = EventService.getInstance();
                    // With no extension the event carries a null list, not an empty one, so
                    // subscribers have to handle null.
                    ListReactionsEvent event = new ListReactionsEvent(null, message);
                    EventBus eventBus = eventService.eventBus;
                    if (eventBus != null) {
                        eventBus.post(event);
                    }

                    AppLog.tagApp().detailError("ListReactions has not Extension");
                } else {
                    CommMessage.ListReactions.Reply reactionsReply = reply.getExtension(CommMessage.ListReactions.iD);
                    List<ReactionMember> reactionMemberList = new ArrayList<>();
                    // Builds one ReactionMember per reaction entry, in reply order. A reply with
                    // zero entries yields an empty list, which differs from the null list of the
                    // no-extension case.
                    for (int i = 0; i < reactionsReply.getReactionCount(); i++){
                        ReactionMember reactionMember = new ReactionMember();
                        reactionMember.setMember(Member.copy(reactionsReply.getReaction(i).getReactor()));
                        reactionMember.setIconEmojiId(reactionsReply.getReaction(i).getEmojiId());
                        reactionMemberList.add(reactionMember);
                        AppLog.tagApp().detailError("ListReactionsOperation " + " memberName " + reactionMember.getMember().getName());

                    }

                    EventService eventService = EventService.getInstance();
                    ListReactionsEvent event = new ListReactionsEvent(reactionMemberList, message);
                    EventBus eventBus = eventService.eventBus;
                    if (eventBus != null) {
                        eventBus.post(event);
                    }

                    AppLog.tagApp().detailError("ListReactionsOperation " + " Reply " + " ok: " + reactionMemberList.size());

                }

            } else {
                AppLog.tagApp().detailError("ListReactions type: " + reply.getType());
            }
        }

        // Reached on every path through processReply, so one Message2(-7505) follows each reply.
        Message2 result = new Message2(-7505);
        EventBus eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(result);
        }

    }

    @Override
    public void timeOut() {
        super.timeOut();
    }

    /**
     * The message must be non-null, because its id is read at construction. 195 and the
     * ListReactions extension id are handed to TCPOperation.
     */
    public ListReactionsOperation(String chatId, Message message) {
        super(195, CommMessage.ListReactions.iD);
        this.chatId = chatId;
        this.msgID = message.getId();
        this.message = message;
    }

    @Override
    public byte[] buildRequest() {
        Log.e("ListReactionsOperation", "id " + SessionManager.getInstance().getProfile().getId());
        CommMessage.ListReactions.Request.Builder request = CommMessage.ListReactions.Request.newBuilder();
        try {
            Log.e("ListReactionsOperation", "chatId = " + chatId + ", msgID = " + msgID);

            // Both ids are expected in Base64. Any exception while decoding or setting them is
            // logged and makes buildRequest return null instead of request bytes.
            request.setChatId(Base64Util.parseBase64(chatId));
            request.setMessageId(Base64Util.parseBase64(msgID));

        } catch (Exception e) {
            AppLog.tagApp().detailError(e.toString());
            return null;
        }
        CommMessage.ListReactions.Request builtRequest = request.build();
        Log.e("ListReactionsOperation", "request = " + builtRequest.toString());
        return builtRequest.toByteArray();
    }


}

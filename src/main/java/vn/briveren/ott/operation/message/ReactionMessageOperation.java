/*
 * Asks the server over the TCP operation layer to add an emoji reaction to one message in a chat.
 * buildRequest decodes the base64 chat and message ids into the request. processReply, on a
 * successful reply, rebuilds the message from the server's copy, posts a view update and saves it.
 * The same toast event is posted afterwards whatever the reply held.
 */
package vn.briveren.ott.operation.message;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import app.util.AppHelper;
import app.download.Base64Util;
import app.model.Message2;
import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommMessage;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.MessageList;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.UpdateMessageViewEvent;

public class ReactionMessageOperation extends TCPOperation {
    public static final String TAG = "ReactionMessageOperation";
    public String msgID = null;
    public String chatId = null;
    public String iconId = null;

    @Override
    public void processReply(CommModel.Reply reply) {
        AppLog.tagApp().e("ReactMessage: reply ");
        // Only a reply whose type is 0 and that carries the ReactMessage extension updates the
        // message. Every other case is only logged.
        if (reply.hasType()) {//co type
            if (reply.getType() == 0) {
                if (reply.hasExtension(CommMessage.ReactMessage.iD)) {
                    CommMessage.ReactMessage.Reply reactRep = reply.getExtension(CommMessage.ReactMessage.iD);
                    // The id is the server's message id encoded to base64. This is the same form
                    // that buildRequest decodes msgID from.
                    Message messageLog = new Message(Base64Util.encodeBase64Object(reactRep.getMessage().getMessageId()));
                    MessageList.copy(messageLog, reactRep.getMessage());
                    EventService eventService = EventService.getInstance();
                    // The view event is posted before the message is saved to the repository.
                    UpdateMessageViewEvent updateMessageViewEvent = new UpdateMessageViewEvent(messageLog.getId(), messageLog);
                    EventBus eventBus = eventService.eventBus;
                    if (eventBus != null) {
                        eventBus.post(updateMessageViewEvent);
                    }
                    OttRepository.getInstance().getMessageDataSource().insertMessage(messageLog);
                    AppLog.tagApp().detailError("  Replay  ok: ");
                } else {
                    AppLog.tagApp().detailError("ReactMessage has not Extension");

                }
            } else {
                AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, new StringBuilder("ReactMessage type: ")).toString());
            }
        } else {
            AppLog.tagApp().detailError("ReactMessage has not type");
        }
        // This toast is posted on every path, including the error branches above.
        Message2 toastEvent = new Message2(-7505);
        EventBus toastEventBus = EventService.getInstance().eventBus;
        if (toastEventBus != null) {
            toastEventBus.post(toastEvent);
        }

        AppLog.tagApp().detailError("ALEX  Replay  show toast ok: ");

    }

    public ReactionMessageOperation(String chatId, String msgID, String iconId) {
        // The ReactMessage extension id given here is the same one processReply looks for in the
        // reply.
        super(194, CommMessage.ReactMessage.iD);
        this.chatId = chatId;
        this.msgID = msgID;
        this.iconId = iconId;
    }

    @Override
    public byte[] buildRequest() {
        CommMessage.ReactMessage.Request.Builder builder = CommMessage.ReactMessage.Request.newBuilder();
        try {
            Log.e("ReactMessageOperation", "chatId = " + chatId + ", msgID = " + msgID + " iconId " + iconId);
            // A chat or message id that fails base64 decoding throws here, and the method then
            // returns null with no request built.
            builder.setChatId(Base64Util.parseBase64(chatId));
            builder.setMessageId(Base64Util.parseBase64(msgID));
            builder.setEmojiId(iconId);
        } catch (Exception ex) {
            AppLog.tagApp().detailError(ex.toString());
            return null;
        }
        CommMessage.ReactMessage.Request request = builder.build();
        Log.e("ReactMessageOperation", "request = " + request.toString());

        return request.toByteArray();
    }

    @Override
    public void timeOut() {
        // Adds nothing of its own and only runs the parent's time-out handling.
        super.timeOut();
    }
}

/*
 * Asks the server over TCP to send an existing chat message out as SMS on demand, then marks the
 * stored message as SMS pending. buildRequest sends only the chat id and message id, both decoded
 * from Base64. processReply first posts an empty Metadata event. Then, on a success reply with the
 * SendSMSOutManual extension, it reloads the message and chat by the reply's ids, sets the
 * message's smsout to PENDING, stores it and refreshes its view row if that chat is active. Each
 * reply path ends by posting a Message2 result code when the event bus exists.
 */
package vn.briveren.ott.operation.message;

import org.greenrobot.eventbus.EventBus;

import app.core.service.EventService;
import app.model.Metadata;
import app.model.Message2;
import app.download.Base64Util;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommMessage;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.UpdateMessageViewEvent;

/**
 * Gọi thủ công SMSOUTManual
 */
public class SendSMSOutManualOperation extends TCPOperation {

    public Message message = null;

    public SendSMSOutManualOperation(Message message) {
        // Passes 181 and the SendSMSOutManual extension id to TCPOperation, and processReply reads
        // the reply through that same extension.
        super(181, CommMessage.SendSMSOutManual.iD);
        this.message = message;
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().detailDebug("Build Request: SendSMSOutManual ");

        CommMessage.SendSMSOutManual.Request.Builder request = CommMessage.SendSMSOutManual.Request.newBuilder();
        if (message == null) {
            return null;
        }
        request.setChatId(Base64Util.parseBase64(message.getChatId()));
        // Here the message id is Base64-decoded like the chat id, rather than sent as UTF-8 text
        // as in the send operations.
        request.setMessageId(Base64Util.parseBase64(message.getId()));
        CommMessage.SendSMSOutManual.Request req = request.build();
        return req.toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply rep) {
        // The Metadata event is posted before the reply is inspected, so it goes out on success
        // and on failure alike.
        EventBus metadataBus = EventService.getInstance().eventBus;
        if (metadataBus != null) {
            metadataBus.post(new Metadata());
        }

        // -7505 is kept for success and for a non-zero reply type. A missing type or a missing
        // extension becomes the system_error resource id.
        int resultCode = -7505;

        if (rep.hasType()) {
            if (rep.getType() == 0) {
                if (rep.hasExtension(CommMessage.SendSMSOutManual.iD)) {
                    AppLog.tagApp().detailDebug("Process reply: SendSMSOutManual");
                    CommMessage.SendSMSOutManual.Reply sendSMSOutManualReply = rep.getExtension(CommMessage.SendSMSOutManual
                            .iD);

                    // This local variable shadows the field, so the message that gets updated is
                    // the one read back from storage by the reply's hex id converted to Base64,
                    // not the one the request was built from.
                    Message message;
                    // Any exception from the lookups or the storage write is printed and
                    // swallowed. The result code stays -7505 and the Message2 post below still
                    // happens.
                    try {
                        message = OttRepository.getInstance()
                                .getMessageDataSource()
                                .getMessage(Base64Util.hexToBase64(sendSMSOutManualReply.getMessageId()));
                        Chat chat = OttRepository.getInstance()
                                .getChatDataSource()
                                .getChat(Base64Util.hexToBase64(sendSMSOutManualReply.getChatId()));
                        //  View
                        if (message != null) {
                            // The PENDING mark is stored whenever the message is found, whether or
                            // not its chat was found.
                            message.setSmsout(Message.Sms.PENDING);
                            OttRepository.getInstance().getMessageDataSource().insertMessage(message);

                            // The view is refreshed only when the chat exists and is the active
                            // chat.
                            if (chat != null && ChatManager.getInstance().isActiveChat(chat.getId())) {
                                EventBus updateBus = EventService.getInstance().eventBus;
                                if (updateBus != null) {
                                    updateBus.post(new UpdateMessageViewEvent(message.getId(), message, true));
                                }
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else {
                    resultCode = R.string.system_error;
                    AppLog.tagApp().detailError("SendSMSOutManual has not Extension");
                }
            }
            // lỗi
            else {
                resultCode = -7505;
                AppLog.tagApp().detailError("SendSMSOutManual type: " + rep.getType());
            }
        } else {
            resultCode = R.string.system_error;
            AppLog.tagApp().detailError("SendSMSOutManual has not type");
        }
        EventBus resultBus = EventService.getInstance().eventBus;
        if (resultBus != null) {
            resultBus.post(new Message2(resultCode));
        }
    }

}

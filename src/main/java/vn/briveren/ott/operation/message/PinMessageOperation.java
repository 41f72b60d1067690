/*
 * Pins, unpins or clears all pinned messages of a chat, all through one TCP request type. The
 * static factories pin, unPin and unPinAll set up an instance through the nested Builder.
 * buildRequest stamps each listed message with a pin time, the current time or 0 for unpin,
 * converts it with reversePinMessage and adds flag 1 for UNPIN_ALL. processReply either clears all
 * local pins when the reply flag is 1, or rebuilds the returned messages, refreshes them in the
 * active chat and stores them in one batch. Except on its two early returns, it then posts a
 * Message2 result code.
 */
package vn.briveren.ott.operation.message;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.core.service.EventService;
import app.model.Message2;

import com.google.protobuf.ByteString;

import app.download.Base64Util;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommMessage;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Member;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.MessageList;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.UnPinAllEvent;
import vn.briveren.ott.pubsub.event.UpdateMessageViewEvent;
import vn.briveren.ott.utils.Utils;

public class PinMessageOperation extends TCPOperation {

    public static final String TAG = PinMessageOperation.class.getSimpleName();

    public String chatId;

    /**
     * These are the caller's Message objects; buildRequest overwrites their pin time in place.
     */
    public List<Message> pinMessages;

    /**
     * When true, buildRequest stamps 0 as the pin time instead of the current time.
     */
    public boolean isUnpin;

    /**
     * The flag is written to the request only when it is UNPIN_ALL; with NONE the request flag
     * stays unset.
     */
    public PinMessageOperation.Flag flag = PinMessageOperation.Flag.NONE;

    /**
     * Leaves every field at its default; the Builder assigns them right after construction.
     */
    public PinMessageOperation(){
        super(192, CommMessage.PinMessages.iD);
    }

    /**
     * Leaves isUnpin false and flag NONE, so each listed message gets the current time as its pin
     * time.
     */
    public static PinMessageOperation pin(String chatId, List<Message> list){
        return PinMessageOperation.Builder.newBuilder().withChatId(chatId)
                .withPinMessages(list).build();
    }

    public static PinMessageOperation unPin(String chatId, List<Message> list){
        return PinMessageOperation.Builder.newBuilder().withChatId(chatId)
                .withPinMessages(list)
                .withIsUnpin(true).build();
    }

    /**
     * Sets no message list, so buildRequest skips the message loop and sends only the chat id and
     * flag value 1.
     */
    public static PinMessageOperation unPinAll(String chatId){
        return PinMessageOperation.Builder.newBuilder().withChatId(chatId)
                .withFlag(PinMessageOperation.Flag.UNPIN_ALL).build();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        AppLog.tagApp().e(TAG + " processReply reply " + reply);
        Utils.logChat(TAG + " processReply reply " + reply);

        int errorResourceId;
        if (!reply.hasType()) {
            // A reply with no type is reported as system_error.
            errorResourceId = R.string.system_error;
            Utils.logChat(TAG + " processReply SendMessage has not type");
            AppLog.tagApp().detailError(TAG + " processReply has not type");
        } else if (reply.getType() == 0) {
            if (!reply.hasExtension(CommMessage.PinMessages.iD)) {
                // Type 0 without the PinMessages extension is also reported as system_error.
                errorResourceId = R.string.system_error;
                Utils.logChat(TAG + " processReply has not Extension");
                AppLog.tagApp().detailError(TAG + " processReply has not Extension");
            } else {
                Utils.logChat(TAG + " processReply OK");
                AppLog.tagApp().e(TAG + " processReply OK");
                CommMessage.PinMessages.Reply pinChatReply = reply.getExtension(CommMessage.PinMessages.iD);
                Utils.logChat(TAG + " processReply pinChatReply.getPinnedMessageCount() = " + pinChatReply.getMessageCount());
                AppLog.tagApp().detailError(TAG + " processReply pinChatReply.getPinnedMessageCount() = " + pinChatReply.getMessageCount());

                // flag 1 means every pinned message of the chat was removed
                if (1 == pinChatReply.getFlag()) {
                    // The unpinAll return and the empty-list return below both leave processReply
                    // before the Message2 at the end, so those replies post no result code.
                    unpinAll(chatId);
                    return;
                } else if (pinChatReply.getMessageCount() == 0) {
                    return;
                }

                List<Message> updatePinTimeChats = new ArrayList<>();

                // Each returned message gets its id converted from hex to Base64, and
                // MessageList.copy fills in the rest from the reply message.
                for (CommModel.Message message : pinChatReply.getMessageList()){
                    Message msg = new Message(Base64Util.hexToBase64(message.getMessageId()));
                    MessageList.copy(msg, message);
                    // update view
                    if (ChatManager.getInstance().active() && ChatManager.getInstance().isActiveChat(msg.getChatId())) {
                        EventService eventService = EventService.getInstance();
                        UpdateMessageViewEvent event = new UpdateMessageViewEvent(msg.getId(), msg, false);
                        EventBus eventBus = eventService.eventBus;
                        if (eventBus != null) {
                            eventBus.post(event);
                        }
                    }

                    updatePinTimeChats.add(msg);
                }

                Utils.logChat(TAG + " processReply updatePinTimeChats.size() = " + updatePinTimeChats.size());
                AppLog.tagApp().detailError(TAG + " processReply updatePinTimeChats.size() = " + updatePinTimeChats.size());
                // All rebuilt messages are stored in a single batch after the loop, whether or not
                // they were shown.
                OttRepository.getInstance().getMessageDataSource().insertMulti(updatePinTimeChats);
                errorResourceId = -7505;
            }
        } else {
            Utils.logChat(TAG + " processReply Error type = " + reply.getType());
            // Type 1009 maps to error_pin_msg and 1007 to error_pin_other. Any other non-zero type
            // posts -7505.
            if (reply.getType() == 1009) {
                errorResourceId = R.string.error_pin_msg;
                AppLog.tagApp().detailError(TAG + " processReply type: " + reply.getType());
            } else if (reply.getType() == 1007) {
                errorResourceId = R.string.error_pin_other;
            } else {
                errorResourceId = -7505;
            }
        }
        Message2 result = new Message2(errorResourceId);
        EventBus eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(result);
        }
    }

    /**
     * Converts a local message into the protobuf form the pin request carries. Ids are decoded
     * from Base64; a null or empty chat id becomes an empty ByteString. Type, sms-out and state
     * are sent as their enum values. The method returns null when the message has no data bytes.
     */
    public static CommModel.Message reversePinMessage(Message message) {

        CommModel.Message.Builder builder = CommModel.Message.newBuilder();
        builder.setMessageId(Base64Util.parseBase64(message.getId()));
        builder.setChatId((message.getChatId() != null && !message.getChatId().isEmpty()) ?
                Base64Util.parseBase64(message.getChatId()) : ByteString.copyFromUtf8(""));
        builder.setSender(Member.reverseSender(message.getSender()));
        builder.setTime(message.getTime());

        builder.setType(message.getType().getValue());
        builder.setSmsout(message.getSmsout().getValue());
        builder.setState(message.getState().getValue());

        // Checked after the other fields are set. A null return drops the partly filled builder,
        // and buildRequest then returns null for the whole request.
        if (message.getDataWithByteString() == null) {
            AppLog.tagApp().detailError(TAG + " Data Bytestring null: " + message.getType().name());
            return null;
        }

        builder.setData(message.getDataWithByteString());
        builder.setPinTime(message.getPinTime());

        return builder.build();

    }

    @Override
    public byte[] buildRequest() {
        CommMessage.PinMessages.Request.Builder builder = CommMessage.PinMessages.Request.newBuilder();
        builder.setChatId(Base64Util.parseBase64(chatId));

        if (pinMessages != null && pinMessages.size() > 0) {
            List<CommModel.Message> commMessages = new ArrayList<>();
            for (Message message : pinMessages) {
                // The pin time is set before conversion so that it is carried in the request.
                // Pinning stamps the device clock from System.currentTimeMillis, while unpinning
                // stamps 0L.
                message.setPinTime(isUnpin ? 0L : System.currentTimeMillis());
                CommModel.Message msg = reversePinMessage(message);
                // A single message that cannot be converted aborts the whole request, even if
                // others were converted first.
                if (msg == null) return null;
                AppLog.tagApp().e(TAG + " buildRequest add pin message " + message.getId());
                commMessages.add(msg);
            }
            builder.addAllPinnedMessage(commMessages);
            AppLog.tagApp().e(TAG + " buildRequest commMessages " + commMessages.size() + " pinMessages " + pinMessages.size());
        }

        if (PinMessageOperation.Flag.UNPIN_ALL == this.flag) {
            builder.setFlag(this.flag.getValue());
        }

        Utils.logChat(TAG + " buildRequest chat " + chatId);
        AppLog.tagApp().e(TAG + " buildRequest chat " + chatId);

        return builder.build().toByteArray();
    }

    /**
     * Each constant carries the number sent on the wire: NONE is 0 and UNPIN_ALL is 1, the same
     * value processReply checks in the reply flag.
     */
    public enum Flag {
        NONE(0),
        UNPIN_ALL(1);

        public final int value;

        Flag(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Collects chat id, message list, unpin switch and flag, with defaults of false and NONE.
     * build assigns them to a new operation, so the list reference is shared, not copied.
     */
    public static final class Builder {
        public List<Message> pinMessages;
        public String chatId;
        public boolean isUnpin;
        public PinMessageOperation.Flag flag = PinMessageOperation.Flag.NONE;

        public Builder() {
        }

        public static PinMessageOperation.Builder newBuilder() {
            return new PinMessageOperation.Builder();
        }

        public PinMessageOperation build() {

            PinMessageOperation operation = new PinMessageOperation();
            operation.pinMessages = this.pinMessages;
            operation.chatId = this.chatId;
            operation.isUnpin = this.isUnpin;
            operation.flag = this.flag;

            return operation;
        }

        public PinMessageOperation.Builder withChatId(String chatId) {
            this.chatId = chatId;
            return this;
        }

        public PinMessageOperation.Builder withFlag(PinMessageOperation.Flag flag) {
            this.flag = flag;
            return this;
        }

        public PinMessageOperation.Builder withIsUnpin(boolean isUnpin) {
            this.isUnpin = isUnpin;
            return this;
        }

        public PinMessageOperation.Builder withPinMessages(List<Message> pinMessages) {
            this.pinMessages = pinMessages;
            return this;
        }
    }

    /**
     * Loads the chat's pinned messages and sets a pin time of 0 on those loaded objects. For the
     * active chat it posts UnPinAllEvent, and only after that asks the data source to clear the
     * chat's pins.
     */
    private void unpinAll(String chatId){
        List<Message> messageList = OttRepository.getInstance().getMessageDataSource().getPinnedMessage(chatId);
        for (Message message : messageList) {
            message.setPinTime(0L);
        }
        // update view current chat
        if (ChatManager.getInstance().isActiveChat(chatId)) {
            EventService eventService = EventService.getInstance();
            UnPinAllEvent event = new UnPinAllEvent(chatId);
            EventBus eventBus = eventService.eventBus;
            if (eventBus != null) {
                eventBus.post(event);
            }
        }

        OttRepository.getInstance().getMessageDataSource().unpinAll(chatId);
    }

}

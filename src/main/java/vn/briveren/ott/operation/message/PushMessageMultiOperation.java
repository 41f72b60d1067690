/*
 * Sends one text to every chat in a map. It resolves the sender once, then builds a TEXT message
 * with its own timestamp for each chat. Messages that ChatManager's error check accepts are passed
 * to a single UploadMessageMultiOperation, after which a PushShareCompleteEvent is posted.
 */
package vn.briveren.ott.operation.message;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.task.OperationTask;

import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Member;
import vn.briveren.ott.model.Profile;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.TextMessage;
import vn.briveren.ott.pubsub.event.PushShareCompleteEvent;
import vn.briveren.ott.utils.Utils;

import app.core.service.EventService;
import app.util.AppHelper;

public class PushMessageMultiOperation extends OperationTask {
    public Map<String, Chat> mChatList;
    public String mMessage;

    public PushMessageMultiOperation(String message, Map<String, Chat> chatList) {
        mMessage = message;
        // Copying the map keeps the loop independent of later changes the caller makes.
        mChatList = new HashMap<>(chatList);
        this.priority = 0;
    }

    @Override
    public <T> T execute() {
        Profile sender = null;
        long timestamp = -1;

        if (SessionManager.getInstance() != null) {
            sender = SessionManager.getInstance().getProfile();
            if (sender == null) {
                sender = AppHelper.getCurrentProfile();
            }
        }

        // Without a sender nothing is sent and no completion event is posted.
        if (sender == null) {
            return null;
        }

        ArrayList<Message> listMsg = new ArrayList<>();
        for (Chat chat : mChatList.values()) {

            // The timestamp is recomputed for each chat, so messages in one batch can carry
            // slightly different times.
            timestamp = AppHelper.currentTimeMillis() - SessionManager.getInstance().getSession().getDiffTime();
            Member senderMember = new Member(sender.getId());
            senderMember.setName(sender.getName());
            senderMember.setAvatar(sender.getAvatar());

            TextMessage data = new TextMessage();
            data.setText(mMessage);
            // The whole text is tested with Utils.isUrl, and the link flag is set explicitly
            // either way.
            if (Utils.isUrl(mMessage)) {
                data.setHasLink(true);
            } else {
                data.setHasLink(false);
            }

            Message msg = new Message();
            msg.setChatId(chat.getId());
            msg.setSender(senderMember);
            msg.setTime(timestamp);
            msg.setType(Message.Type.TEXT);
            msg.setSmsout(Message.Sms.NONE);
            msg.setState(Message.State.NORMAL);
            msg.setStatus(Message.Status.MSG_SENDING);
            msg.setData(data);
            msg.setMine(true);
            // Messages for which checkMessageError returns true are dropped silently; the rest are
            // still sent.
            if (!ChatManager.getInstance().checkMessageError(msg, false, false)) {
                listMsg.add(msg);
            }
        }
        // The upload is fired even when the list is empty, and the completion event follows
        // regardless.
        new UploadMessageMultiOperation(listMsg, "").fire();

        EventService eventService = EventService.getInstance();
        PushShareCompleteEvent completeEvent = new PushShareCompleteEvent();
        EventBus bus = eventService.eventBus;
        if (bus != null) {
            bus.post(completeEvent);
        }

        return null;

    }
}
